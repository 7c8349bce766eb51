/*
 * Supplies a prepared PlayerManager for one audio source, taken from a shared pool under the
 * source's unique identifier. The first get, and any later get after the cached manager reports
 * released, fetches from the pool and suspends until the content is prepared. While preparing, it
 * also installs the notification intent, initialises tracking for the manager's key and attaches
 * the state listener. onCleared only detaches that listener and does not release the manager.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import nl.garnolin.mcdpg.amalia.audio.ui.podcast.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerType
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AmaliaPodcastPlayerManagerProvider(
    private val source: AudioAmaliaMediaSource,
    private val stateListener: StateMachine.StateListener,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val playerManagerPool: PlayerManagerPool
) {
    /**
     * Derived once from the source, so every pool lookup by this provider uses the same key.
     */
    private val playerKey: String = source.uniqueIdentifier
    private var currentPlayerManager: PlayerManager? = null

    suspend fun get(): PlayerManager {
        // The local copy lets the null check smart-cast before reading released, which the mutable
        // field would not allow.
        val currentPlayerManager = currentPlayerManager
        if (currentPlayerManager == null || currentPlayerManager.released) {
            this.currentPlayerManager = setupPlayerManager()
        }
        // The assertion holds because the branch above has just assigned a manager whenever the
        // cached one was missing or released.
        return this.currentPlayerManager!!
    }

    suspend fun onCleared() {
        // Only the listener is removed; the cached manager is kept and nothing is handed back to
        // the pool.
        currentPlayerManager?.removeStateListener(stateListener)
    }

    private suspend fun setupPlayerManager(): PlayerManager =
        playerManagerPool.getNewOrExistingPlayer(this, playerKey, PlayerManagerType.Audio)
            .also { setupPlayer(it, source) }

    private suspend fun setupPlayer(
        playerManager: PlayerManager,
        source: AudioAmaliaMediaSource
    ) {
        // The caller resumes at once if the content is already prepared, and otherwise only when
        // onAudioSourceResolved fires; the video and generic callbacks never resume it.
        suspendCoroutine<Unit> { continuation ->
            with(playerManager) {
                if (contentState.isPrepared) {
                    continuation.resume(Unit)
                }
                if (contentState.isPrepared.not()) {
                    setSource(
                        source,
                        object : SourceResolverCallback {
                            override fun onAudioSourceResolved(source: AudioAmaliaMediaSource?) {
                                continuation.resume(Unit)
                            }

                            override fun onVideoSourceResolved(source: VideoAmaliaMediaSource?) {}
                            override fun onSourceResolved(source: AmaliaMediaSource?) {}
                        }
                    )
                }
            }

            // These steps run inside the suspend block right after setSource returns, without
            // waiting for the source to resolve.
            setupNotificationIntent()
            trackingPropertiesProvider.onInit(playerManager.key)

            playerManager.addStateListener(stateListener)
        }
    }

    private fun setupNotificationIntent() {
        // Global setting: the overlay-wrapping creator from whichever provider ran this most
        // recently is the one the router uses.
        AmaliaRouter.notificationIntentCreator = {
            AmaliaAudioPlayerFragment.wrapOverlayIntent(it)
        }
    }

    class Factory(
        private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider.Factory,
        private val playerManagerPool: PlayerManagerPool
    ) {
        fun create(
            mediaSource: AudioAmaliaMediaSource,
            trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
            stateListener: StateMachine.StateListener
        ): AmaliaPodcastPlayerManagerProvider = AmaliaPodcastPlayerManagerProvider(
            mediaSource,
            stateListener,
            trackingPropertiesProvider.create(trackingType),
            playerManagerPool
        )
    }
}
