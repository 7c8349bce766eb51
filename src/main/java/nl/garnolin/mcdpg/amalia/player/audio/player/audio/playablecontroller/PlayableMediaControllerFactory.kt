/*
 * Builds a PlayableMediaController for one playable and its media controller. It fills in the
 * shared player owner holder, the media item mapper and the state machine pool given at
 * construction, so callers supply only that per-playback pair.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller

import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool

internal class PlayableMediaControllerFactory(
    private val sharedPlayerOwner: AmaliaAudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val stateMachinePool: AudioPlayerStateMachinePool,
) {
    /**
     * Each call returns a new instance, and every instance it creates shares the same three
     * injected collaborators.
     */
    fun create(
        playable: AmaliaAudioPlayable,
        mediaController: MediaController,
    ): PlayableMediaController {
        return PlayableMediaController(
            playable,
            mediaController,
            sharedPlayerOwner,
            playableMediaItemMapper,
            stateMachinePool,
        )
    }
}
