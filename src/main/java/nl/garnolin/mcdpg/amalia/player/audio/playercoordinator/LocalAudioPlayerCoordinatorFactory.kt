package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory

/**
 * A factory class for creating instances of [AmaliaAudioPlayerCoordinator] that manage local audio playback.
 *
 * This class acts as a factory for creating audio players in a local context by utilizing an [AudioPlayerFactory]
 * and a [CoroutineDispatcher]. It is designed to facilitate dependency injection in audio playback scenarios.
 *
 * @constructor Initializes a new instance of [LocalAudioPlayerCoordinatorFactory].
 * @param audioPlayerFactory Factory used to create audio player instances.
 * @param mainDispatcher Coroutine dispatcher to execute player operations on the main thread.
 */
internal class LocalAudioPlayerCoordinatorFactory(
    private val audioPlayerFactory: AudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Each call returns a new coordinator with its own scope and pool. Players created by one are
     * never tracked by another, so callers needing a shared pool must reuse one instance.
     */
    public fun create(): AmaliaAudioPlayerCoordinator =
        LocalAudioPlayerCoordinator(audioPlayerFactory, mainDispatcher)
}
