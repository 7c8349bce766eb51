/*
 * Pairs a playable with a media controller. The injected factory first wraps the controller for
 * that playable, then the wrapper goes with the shared state machine pool and main dispatcher into
 * a new ConnectedAudioPlayer.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import androidx.media3.session.MediaController

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool

/**
 * Creates a [ConnectedAudioPlayer] for a specific [AmaliaAudioPlayable], wrapping the given
 * [MediaController] in a [PlayableMediaController] for that playable.
 */
internal class ConnectedAudioPlayerFactory(
    private val playableMediaControllerFactory: PlayableMediaControllerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val stateMachinePool: AudioPlayerStateMachinePool,
) {

    fun create(playable: AmaliaAudioPlayable, mediaController: MediaController): ConnectedAudioPlayer {
        // The wrapper is built for this one playable, so a controller passed in for several
        // playables gets a separate wrapper each time.
        val mediaControllerForPlayable: PlayableMediaController = playableMediaControllerFactory.create(
            playable = playable,
            mediaController = mediaController
        )
        // Every player built here receives the one pool held by this factory, and
        // ConnectedAudioPlayer fetches its state machine from that pool.
        return ConnectedAudioPlayer(
            playable = playable,
            mediaController = mediaControllerForPlayable,
            stateMachinePool = stateMachinePool,
            mainDispatcher = mainDispatcher,
        )
    }
}
