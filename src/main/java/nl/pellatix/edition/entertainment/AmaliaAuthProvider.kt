/*
 * Answers the Amalia player's playback authorisation requests using the app's paywall state.
 * checkPlaybackAuthorisation always allows playback. requestPlaybackAuthorisation sends podcasts
 * and game publications through a paywall lookup via GetPayWallStateUseCase and lets all other
 * content play. When a paywall is available, it opens the paywall screen on the current activity,
 * if there is one, and reports NotAllowed. authChangesFlow is empty, so the player receives no
 * auth change signals from this class.
 */
package nl.pellatix.edition.entertainment

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase

internal class AmaliaAuthProvider(
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
    private val router: Router,
    private val activityProvider: () -> Activity?,
) : MCDPGAuthProvider {

    override val authChangesFlow: Flow<Unit> = emptyFlow()

    /**
     * Always Allowed, so any gating happens only in requestPlaybackAuthorisation.
     */
    override suspend fun checkPlaybackAuthorisation(
        content: MCDPGAuthContent,
    ): MCDPGAuthProviderResponse {
        return MCDPGAuthProviderResponse.Success.Allowed
    }

    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
    ): MCDPGAuthProviderResponse {
        // Only the Podcast subtype of audio content is checked; other audio content reaches the
        // else branch and is allowed.
        return when (content) {
            is MCDPGAudioAuthContent.Podcast -> requestPlaybackForPodcast(content)
            is MCDPGGamePublicationAuthContent -> requestPlaybackForGamePublication(content)
            else -> MCDPGAuthProviderResponse.Success.Allowed
        }
    }

    private suspend fun requestPlaybackForPodcast(
        content: MCDPGAudioAuthContent,
    ): MCDPGAuthProviderResponse {
        // The paywall lookup is keyed by the podcast's contentId, and the same id is passed to the
        // paywall destination below.
        val hasPayWall = hasTemptationPayWall(PayWallConfiguration.Podcast(content.contentId))

        return if (!hasPayWall) {
            MCDPGAuthProviderResponse.Success.Allowed
        } else {
            // With no current activity, no paywall is shown, but playback is still refused.
            activityProvider()?.let {
                router.navigateTo(
                    it,
                    Router.Destination.PayWall(
                        contentType = PayWallContentType.Podcast(content.contentId),
                    ),
                )
            }
            MCDPGAuthProviderResponse.Success.NotAllowed
        }
    }

    private suspend fun requestPlaybackForGamePublication(
        content: MCDPGGamePublicationAuthContent,
    ): MCDPGAuthProviderResponse {
        // Game publications use the GameV2 paywall configuration with their contentId.
        val hasPayWall = hasTemptationPayWall(PayWallConfiguration.GameV2(content.contentId))

        return if (!hasPayWall) {
            MCDPGAuthProviderResponse.Success.Allowed
        } else {
            activityProvider()?.let {
                router.navigateTo(
                    it,
                    Router.Destination.PayWall(
                        contentType = PayWallContentType.GameV2(content.contentId),
                    ),
                )
            }
            MCDPGAuthProviderResponse.Success.NotAllowed
        }
    }

    /**
     * Only PayWallState.Available counts as a paywall; any other state the use case returns lets
     * playback go ahead.
     */
    private suspend fun hasTemptationPayWall(configuration: PayWallConfiguration): Boolean {
        val payWallState = getPayWallStateUseCase(
            config = configuration,
            isDarkModeEnabled = isDarkModeEnabled(),
        )
        return payWallState is PayWallState.Available
    }
}
