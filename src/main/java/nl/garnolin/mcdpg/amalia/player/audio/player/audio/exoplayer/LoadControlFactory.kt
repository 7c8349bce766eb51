/*
 * Creates a DefaultLoadControl whose buffer limits come from the core module's buffer settings.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule

internal class LoadControlFactory(private val commonModule: AmaliaPlayerCoreModule) {

    fun create(): LoadControl {
        return DefaultLoadControl
            .Builder()
            .setBufferDurationsMs(
                commonModule.bufferSettings.minimum.toInt(),
                commonModule.bufferSettings.target.toInt(),
                1.seconds.inWholeMilliseconds.toInt(),
                2.seconds.inWholeMilliseconds.toInt()
            )
            .build()
    }

    companion object
}
