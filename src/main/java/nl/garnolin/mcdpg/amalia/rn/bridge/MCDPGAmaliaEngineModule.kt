/*
 * Exposes player stop and pause controls to React Native JavaScript. Each method only posts its
 * pool call onto the main looper and returns at once, so the JavaScript caller does not wait for
 * the players. The PlayerManagerPool is resolved through Koin on first use.
 */
package nl.garnolin.mcdpg.amalia.rn.bridge

import android.os.Handler

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent

import org.koin.core.component.inject

@Suppress("unused")
class MCDPGAmaliaEngineModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(
        reactContext,
    ), AmaliaKoinComponent {
    /**
     * getName returns this, so it must match the name JavaScript uses to reach the module.
     */
    private val MODULE_NAME: String = "RNMCDPGAmaliaModule"
    /**
     * Posted blocks run later on the main thread, in the order they were posted.
     */
    private val mainThread = Handler(reactContext.mainLooper)

    override fun getName(): String = MODULE_NAME

    /**
     * Resolved lazily, on the first posted block that uses it.
     */
    private val playerManagerPool: PlayerManagerPool by inject()

    @ReactMethod
    fun stopAllVideos() {
        mainThread.post {
            playerManagerPool.stopAllVideos()
        }
    }

    @ReactMethod
    fun stopAllAudio() {
        mainThread.post {
            playerManagerPool.stopAllAudio()
        }
    }

    @ReactMethod
    fun stopAllPlayers() {
        mainThread.post {
            playerManagerPool.stopAll()
        }
    }

    @ReactMethod
    fun pauseAllVideos() {
        mainThread.post {
            playerManagerPool.pauseAllVideos()
        }
    }

    @ReactMethod
    fun pauseAllAudio() {
        mainThread.post {
            playerManagerPool.pauseAllAudio()
        }
    }

    @ReactMethod
    fun pauseAllPlayers() {
        mainThread.post {
            playerManagerPool.pauseAll()
        }
    }
}
