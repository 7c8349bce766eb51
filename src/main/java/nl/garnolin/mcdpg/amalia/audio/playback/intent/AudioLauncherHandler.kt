/*
 * Starts podcast or article audio playback, optionally behind an authorisation gate. Each public
 * entry point supplies a suspend lambda that builds the auth content and passes it, with a
 * playback action, to checkAuth. The action runs once access is granted or no auth is required. It
 * launches on the main dispatcher, resolves a playable, plays it, forwards it to the queue
 * requester and may open the fullscreen player. Provider answers are recorded in lastHistory, and
 * a stored Allowed answer for the same content skips the provider next time.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import nl.garnolin.mcdpg.amalia.util.kotlin.result.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequest
import nl.garnolin.mcdpg.amalia.audio.queue.request.AmaliaAudioQueueRequester
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioLauncherHandler(
        private val podcastRepository: AmaliaPodcastRepository,
        private val articleAudioRepository: AmaliaArticleAudioRepository,
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
        private val lastHistory: AuthGateLastHistoryRepository,
        private val authModule: AmaliaAuthCoreModule,
        private val audioLauncherResolver: AudioLauncherResolver,
        private val audioLauncherPlayer: AudioLauncherPlayer,
        private val audioPlaybackModule: AmaliaAudioPlaybackModule,
        private val queueRequester: AmaliaAudioQueueRequester,
) {
    /**
     * Every coroutine here starts on the main dispatcher; only the auth-content lookup in
     * checkAuth moves to ioDispatcher.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Wraps the repository's McId for the podcast in Podcast auth content; the repository result
     * is passed through map rather than unwrapped here.
     */
    private suspend fun getPodcastAuthContent(podcastId: String): AmaliaResult<MCDPGAuthContent> =
            podcastRepository.getMcId(podcastId).map { MCDPGAudioAuthContent.Podcast(it) }

    public fun handlePodcast(
            podcastId: String,
            podcastIntent: AmaliaPodcastIntent,
            openFullscreen: Boolean,
            requireAuth: Boolean,
            queueRequest: AmaliaAudioQueueRequest,
    ) {
        // The auth-content lambda is only invoked when requireAuth is true, so the repository
        // lookup is skipped for ungated playback.
        checkAuth(requireAuth, { getPodcastAuthContent(podcastId) }) {
            coroutineScope.launch {
                // A null from the resolver ends this coroutine, so nothing is played or queued and
                // the fullscreen player is not opened.
                val audioPlayable =
                        audioLauncherResolver.resolvePodcast(podcastIntent) ?: return@launch

                // Podcasts resume from the last known position, while article audio below always
                // starts at the beginning.
                audioLauncherPlayer.play(
                        audioPlayable,
                        AmaliaAudioPlayerStartPosition.ResumeFromLastKnown,
                )

                // Runs after play, so the queue request receives the playable that was just
                // started.
                handleQueueRequest(queueRequest, audioPlayable)

                openFullscreenPlayer(openFullscreen)
            }
        }
    }

    public fun handleArticleAudioMetadata(
            articleAudioMetadata: MCDPGArticleAudioMetadata,
            trackingParameters: AmaliaAudioTrackingParameters,
            queueId: String,
            openFullscreen: Boolean,
            requireAuth: Boolean,
            queueRequest: AmaliaAudioQueueRequest,
    ) {
        // Article auth content comes straight from the metadata's URN with no lookup, so this
        // lambda always yields Success. It is still suspend only to match checkAuth's parameter
        // type.
        val getAuthContent: suspend () -> AmaliaResult<MCDPGAuthContent> = {
            AmaliaResult.Success(MCDPGAudioAuthContent.Article(articleAudioMetadata.articleUrn))
        }
        checkAuth(requireAuth, getAuthContent) {
            coroutineScope.launch {
                val audioPlayable =
                        audioLauncherResolver.resolveArticleAudioMetadata(
                                articleAudioMetadata,
                                trackingParameters,
                                queueId,
                        ) ?: return@launch

                audioLauncherPlayer.play(
                        audioPlayable,
                        AmaliaAudioPlayerStartPosition.Beginning,
                )

                handleQueueRequest(queueRequest, audioPlayable)

                openFullscreenPlayer(openFullscreen)
            }
        }
    }

    private fun openFullscreenPlayer(openFullscreen: Boolean) {
        if (openFullscreen) {
            audioPlaybackModule.showFullscreenAudioPlayer()
        }
    }

    /**
     * When requireAuth is false, onSuccess runs synchronously on the caller's thread. Otherwise it
     * runs inside a coroutine after the auth content is loaded and either a cached Allowed or a
     * fresh provider Allowed is found. In every other case onSuccess is never called.
     */
    private fun checkAuth(
            requireAuth: Boolean,
            getAuthContent: suspend () -> AmaliaResult<MCDPGAuthContent>,
            onSuccess: () -> Unit,
    ) {
        if (!requireAuth) {
            onSuccess()
            return
        }

        coroutineScope.launch {
            val authContentRequest =
                    withContext(ioDispatcher) {
                        getAuthContent()
                    }

            when (authContentRequest) {
                is AmaliaResult.Success -> {
                    val authContent = authContentRequest.value
                    // Only a cached Allowed skips the provider; a cached NotAllowed or no history
                    // falls through to a fresh request.
                    if (shouldSkipAuthCheck(authContent)) {
                        onSuccess()
                        return@launch
                    }

                    requestAndHandlePlaybackAuthorisation(authContent) {
                        onSuccess()
                    }
                }

                is AmaliaResult.Failure -> {
                    // A failed content lookup is only logged; the caller receives no signal and
                    // playback never starts.
                    log("Failure in intermediate auth gate: ${authContentRequest.e}")
                }
            }
        }
    }

    private suspend fun requestAndHandlePlaybackAuthorisation(
            authContent: MCDPGAuthContent,
            onSuccess: () -> Unit,
    ) {
        // The response is stored before branching, so NotAllowed answers are recorded too. Only a
        // stored Allowed changes later behaviour through shouldSkipAuthCheck.
        val response =
                authModule.authProvider.requestPlaybackAuthorisation(authContent).also {
                    lastHistory.set(authContent, it)
                }

        // Only proceed when playback is allowed
        when (response) {
            MCDPGAuthProviderResponse.Success.Allowed -> onSuccess()
            MCDPGAuthProviderResponse.Success.NotAllowed -> return
        }
    }

    private fun shouldSkipAuthCheck(authContent: MCDPGAuthContent): Boolean {
        val cachedAuthCheckAllowed = getCachedAuthCheckAllowed(authContent)
        if (cachedAuthCheckAllowed) {
            return true
        }

        return false
    }

    private fun getCachedAuthCheckAllowed(authContent: MCDPGAuthContent): Boolean {
        val lastHistoryResponse = lastHistory.get(authContent)
        // Any other stored value, including a missing entry, yields false and forces a provider
        // request.
        return lastHistoryResponse == MCDPGAuthProviderResponse.Success.Allowed
    }

    private fun handleQueueRequest(queueRequest: AmaliaAudioQueueRequest, audioPlayable: AmaliaAudioPlayable) {
        // The same playable that was passed to play is handed on with the request, linking the
        // queue to the started audio.
        queueRequester.requestAsync(queueRequest, audioPlayable)
    }
}
