/*
 * Bridges React Native JS to the native podcast player. When the module initializes, it binds the
 * mini player to the current activity. showPodcast reads optional string arguments from the JS
 * map, stores brand and organization id in the shared PodcastConfig, builds a PodcastInfo of type
 * CLIP from id and source, and shows a PodcastDialog tagged "podcast". UI work is posted to the
 * activity's UI thread, and any exception is caught and dropped, so a failed call shows nothing
 * and reports nothing back to JS.
 */
package be.pellatix.podcast.reactnative

import androidx.appcompat.app.AppCompatActivity
import be.pellatix.podcast.PodcastConfig
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.model.PodcastType
import be.pellatix.podcast.ui.dialog.PodcastDialog
import be.pellatix.podcast.ui.mini.PodcastMiniPlayerManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class PodcastPlayerModule(private val reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {

    /**
     * Keys read from the showPodcast map. A missing id or source becomes an empty string, and a
     * missing brand or organization leaves PodcastConfig unchanged.
     */
    companion object {
        const val ARG_ID = "id"
        const val ARG_SOURCE = "source"
        const val ARG_TYPE = "type"
        const val ARG_ORG_ID = "organizationId"
        const val ARG_BRAND = "brand"
    }

    /**
     * Binding happens only if an AppCompatActivity is current at this point. The bind runs on the
     * UI thread, and failures are silently ignored.
     */
    override fun initialize() {
        super.initialize()
        try {
            (reactContext.currentActivity as? AppCompatActivity)?.let { currentActivity  ->
                currentActivity.runOnUiThread {
                    PodcastMiniPlayerManager.bind(currentActivity)
                }
            }
        } catch (e: Exception) {
        }
    }

    // "map" is a ReadableMap holding the arguments passed from the JS side.
    @ReactMethod
    fun showPodcast(map: ReadableMap) {
        // With no current activity the call returns and nothing is shown.
        val currentActivity = reactContext.currentActivity ?: return
        try {
            if (currentActivity is AppCompatActivity) {
                // React methods are not called on the UI thread, so the dialog work is posted
                // there, with its own try.
                currentActivity.runOnUiThread {
                    try {

                    val id = if (map.hasKey(ARG_ID)) {
                        map.getString(ARG_ID).toString()
                    }
                    else ""
                    val source = if (map.hasKey(ARG_SOURCE)) { map.getString(ARG_SOURCE).toString() } else ""
                    // The type argument is read but not used; clips are always shown.
                    if (map.hasKey(ARG_TYPE)) {
                        map.getString(ARG_TYPE).toString()
                    }
                    val type = PodcastType.CLIP
                    val brand = if (map.hasKey(ARG_BRAND)) { map.getString(ARG_BRAND).toString() } else null
                    // Config is written before the dialog is created, so the dialog sees the new
                    // values.
                    brand?.let {
                        PodcastConfig.brand = it
                    }
                    val orgId = if (map.hasKey(ARG_ORG_ID)) { map.getString(ARG_ORG_ID).toString() } else null
                    orgId?.let {
                        PodcastConfig.organisationId = it
                    }
                    val podcastInfo = PodcastInfo(id, type, source)
                    PodcastDialog.newInstance(podcastInfo)
                        .show(currentActivity.supportFragmentManager, "podcast")
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getName(): String {
        return "PodcastPlayerModule"
    }
}
