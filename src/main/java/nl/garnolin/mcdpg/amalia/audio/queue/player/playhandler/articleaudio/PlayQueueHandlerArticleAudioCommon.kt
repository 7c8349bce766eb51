/*
 * Holds the collaborators shared by the article-audio play handlers and turns the auth provider's
 * playback check into a plain Boolean answer.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

public class PlayQueueHandlerArticleAudioCommon internal constructor(
    authCoreModule: AmaliaAuthCoreModule,
    internal val audioConfigRepository: AmaliaAudioConfigRepository,
    public val monitor: Monitor,
    public val playerCoordinator: AmaliaAudioPlayerCoordinator,
    public val mainDispatcher: CoroutineDispatcher
) {
    /**
     * The provider is read once at construction, so every later check uses that same instance.
     */
    private val authProvider = authCoreModule.authProvider

    /**
     * Suspends while the provider decides whether this content may play.
     */
    public suspend fun checkAuthorization(content: MCDPGAudioAuthContent): Boolean {
        // As a when expression with no else branch, it must cover every response case, so a new
        // response case makes this fail to compile until it is handled.
        return when (authProvider.checkPlaybackAuthorisation(content)) {
            MCDPGAuthProviderResponse.Success.Allowed -> true
            MCDPGAuthProviderResponse.Success.NotAllowed -> false
        }
    }
}
