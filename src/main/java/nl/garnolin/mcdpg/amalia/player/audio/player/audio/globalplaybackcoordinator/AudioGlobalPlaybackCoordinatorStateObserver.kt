/*
 * Reports audio playback to the shared playback coordinator. Any state change whose playback state
 * counts as play-when-ready calls notifyPlay under the "AudioPlayer" key, which is the key the
 * receiver also registers with. The nested Factory keeps the coordinator, so new observers need no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator

internal class AudioGlobalPlaybackCoordinatorStateObserver(
    private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator,
) : AmaliaAudioPlayerStateListener {
    override fun onStateChange(state: AmaliaAudioPlayerState) {
        // Other states are ignored, so the coordinator gets no notice when playback pauses or
        // stops.
        if (state.playbackState.isPlayWhenReady()) {
            playerPlaybackCoordinator.notifyPlay("AudioPlayer")
        }
    }

    internal class Factory(
        private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator,
    ) {
        fun create(): AudioGlobalPlaybackCoordinatorStateObserver {
            return AudioGlobalPlaybackCoordinatorStateObserver(playerPlaybackCoordinator)
        }
    }
}
