/*
 * Exposes a single React Native bridge call that opens fullscreen playback from a JavaScript map
 * describing a media source. The call is posted to the main looper, where
 * RNMCDPGMediaSourceFactory turns the map into a media source that is passed to
 * AmaliaRouter.startFullscreen. A null map, or one the factory throws on, shows a toast on the
 * current activity and nothing starts.
 */
package nl.garnolin.mcdpg.video.ui.rn.bridge

import android.app.Activity
import android.os.Handler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable
import nl.garnolin.mcdpg.video.ui.rn.ext.showToast

class MCDPGAmaliaVideoUIModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    val MODULE_NAME = "RNMCDPGAmaliaVideoUIModule"

    /**
     * React methods are called off the UI thread, so all routing and toast work is posted to this
     * handler on the main looper.
     */
    var mainThread: Handler = Handler(reactContext.mainLooper)

    /**
     * JavaScript looks up this module by the returned name, so changing MODULE_NAME breaks
     * existing callers.
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun startFullscreenVideo(playerKey: String, rnMap: ReadableMap?) {
        mainThread.post {
            val mediaSource = if (rnMap == null) {
                val toast: Activity? = reactContext.currentActivity
                toast?.showToast("Attempt to start fullscreen; but mediasource is null")
                // Returns from the posted lambda only, which skips the startFullscreen call below.
                return@post
            } else {
                try {
                    RNMCDPGMediaSourceFactory.fromHashMap(rnMap.toHashMap())
                } catch (e: Exception) {
                    // Whatever the factory threw is discarded, and the toast shows the message and
                    // error code of a fresh AmaliaInvalidSourceException.
                    val message = AmaliaInvalidSourceException().toHumanReadable()
                    // currentActivity can be null when no activity is in the foreground, and then
                    // the toast is silently skipped.
                    val toast: Activity? = reactContext.currentActivity
                    toast?.showToast("${message.message} (${message.errorCode})")
                    return@post
                }
            }
            AmaliaRouter.startFullscreen(
                mediaSource,
                "STARTUP_MODE_FROM_BRIDGE"
            )
        }
    }
}
