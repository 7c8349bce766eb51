/*
 * Builds the player's buffering policy from the buffer settings of the registered core module, and
 * ExoPlayerWrapper uses it when it creates its engine.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName

public object LoadControlManager {
    /**
     * The module is looked up on first use, so it must be registered before that first call. A
     * registered entry of another type makes the cast throw.
     */
    private val module: AmaliaCoreModule by lazy {
        AmaliaSdkRegistry.instance.moduleRegistry.get(
            AmaliaModuleName(AmaliaCoreModule::class.java.simpleName)
        ) as AmaliaCoreModule
    }

    public fun createLoadControlFromConfig(): LoadControl {
        // The configured minimum and target become the buffer bounds. Playback starts once 1 s is
        // buffered, or 2 s after a rebuffer.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ module.settings.bufferSettings.minimum.toInt(),
                /* maxBufferMs = */ module.settings.bufferSettings.target.toInt(),
                /* bufferForPlaybackMs = */ 1000,
                /* bufferForPlaybackAfterRebufferMs = */ 2000,
            )
            .build()
    }
}
