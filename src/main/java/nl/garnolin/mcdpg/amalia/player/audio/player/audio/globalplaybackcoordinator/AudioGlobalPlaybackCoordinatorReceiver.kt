/*
 * Registers under the "AudioPlayer" key with the shared playback coordinator, so that after
 * start() has run, each callback from the coordinator pauses whichever audio player the provider
 * currently exposes.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator

internal class AudioGlobalPlaybackCoordinatorReceiver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator,
) {
    fun start() {
        playerPlaybackCoordinator.setListener("AudioPlayer") {
            pauseAudio()
        }
    }

    fun pauseAudio() {
        currentAudioPlayerProvider.withCurrentPlayer {
            it.pause()
        }
    }
}
