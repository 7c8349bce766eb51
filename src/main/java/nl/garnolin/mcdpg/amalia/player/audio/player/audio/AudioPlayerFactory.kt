/*
 * Builds a new AmaliaAudioPlayerImpl for each playable. Every instance gets the same media
 * controller provider, connected-player factory and main dispatcher that this factory was given.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider

/**
 * Creates an [AmaliaAudioPlayer] for a given [AmaliaAudioPlayable].
 */
internal class AudioPlayerFactory(
    private val mediaControllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) {

    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer  {
        // Each call constructs a fresh instance and nothing is cached, so two calls for the same
        // playable give two separate players.
        return AmaliaAudioPlayerImpl(
            playable = playable,
            mediaControllerProvider = mediaControllerProvider,
            connectedAudioPlayerFactory = connectedAudioPlayerFactory,
            mainDispatcher = mainDispatcher,
        )
    }
}
