/*
 * Decides whether a video playable may play or auto-play, settling ad-only and live cases directly
 * and otherwise asking the auth provider. Both checks build auth content from the playable's auth
 * level and production id, call the provider under a five-second timeout, and treat only an
 * Allowed success as permission. A timeout is reported to the monitor and counts as a denial.
 */
package nl.garnolin.mcdpg.amalia.video.data.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent

@Suppress("MagicNumber")
internal class AmaliaVideoAuthGate(private val authProvider: MCDPGAuthProvider, private val monitor: Monitor) {
    suspend fun canAutoPlay(playable: AmaliaVideoPlayable): Boolean {
        if (playable.playableContent is AmaliaVideoPlayableContent.AdOnly)
            return true
        // Currently-live is checked before live-event, so a live event that is currently live
        // auto-plays, while one not flagged as currently live is refused without a provider call.
        if (playable.metaData?.isCurrentlyLive == true)
            return true
        if (playable.metaData?.isLiveEvent == true)
            return false
        return withTimeoutOrFalse { checkAutoPlayAllowed(playable) }
    }

    /**
     * Live metadata is not consulted here; only ad-only playables skip the provider request.
     */
    suspend fun canPlay(playable: AmaliaVideoPlayable): Boolean {
        if (playable.playableContent is AmaliaVideoPlayableContent.AdOnly)
            return true
        return withTimeoutOrFalse { checkPlayAllowed(playable) }
    }

    private suspend fun checkAutoPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        // Without metadata or a production id there is nothing to authorise, so playback is
        // allowed without a provider call.
        val productionId = playable.metaData?.productionId ?: return true
        val content = playable.toAuthContent(productionId)
        val response = authProvider.checkPlaybackAuthorisation(content)
        return response.result
    }

    private suspend fun checkPlayAllowed(playable: AmaliaVideoPlayable): Boolean {
        val productionId = playable.metaData?.productionId ?: return true
        val content = playable.toAuthContent(productionId)
        val response = authProvider.requestPlaybackAuthorisation(content)
        return response.result
    }

    private fun AmaliaVideoPlayable.toAuthContent(productionId: String): MCDPGVideoAuthContent {
        return when (authLevel) {
            AmaliaVideoAuthLevel.AUTHENTICATED -> MCDPGVideoAuthContent.Authenticated(productionId)
            AmaliaVideoAuthLevel.SUBSCRIBED -> MCDPGVideoAuthContent.Subscribed(productionId)
            AmaliaVideoAuthLevel.FREE -> MCDPGVideoAuthContent.Free(productionId)
        }
    }

    @Suppress("NestedBlockDepth")
    private suspend fun withTimeoutOrFalse(block: suspend CoroutineScope.() -> Boolean): Boolean {
        return try {
            // The limit is 5000 milliseconds; only the timeout is caught, so other exceptions from
            // the provider propagate.
            withTimeout(5000, block)
        } catch (e: TimeoutCancellationException) {
            monitor.sendException(e)
            false
        }
    }

    /**
     * True only when the response equals Success.Allowed; any other Success value denies playback.
     */
    private val MCDPGAuthProviderResponse.result get() = when (this) {
        is MCDPGAuthProviderResponse.Success -> this == MCDPGAuthProviderResponse.Success.Allowed
    }

    companion object
}
