/*
 * Plays a podcast queue item: handle moves to the IO dispatcher, maps the podcast id to an mcId
 * and passes it with the tracking parameters to playWithAuthCheck. That method resolves an intent
 * into a playable, asks the shared article-audio helper whether the podcast is authorized, and
 * plays either the resolved playable or a premium placeholder copy whose url comes from the audio
 * config. Playback runs on the main dispatcher in playPlayable. In this class only the mcId lookup
 * failure reaches the monitor; a failed resolve or a missing placeholder url ends the call without
 * playing anything.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioCommon
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PlayQueueHandlerPodcast(
    val podcastRepository: AmaliaPodcastRepository,
    val audioConfigRepository: AmaliaAudioConfigRepository,
    val monitor: Monitor,
    val playerCoordinator: AmaliaAudioPlayerCoordinator,
    val podcastIntentResolver: AmaliaPodcastIntentResolver,
    val playQueueHandlerArticleAudioCommon: PlayQueueHandlerArticleAudioCommon,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Looks up the mcId of the podcast and plays it after an authorization check;
     * lookup failures are reported to the monitor.
     */
    suspend fun handle(
        podcast: AmaliaAudioQueueItem.Podcast,
        method: AmaliaAudioTrackingParameters.StartingMethod,
        mode: MCDPGAudioPlayerPlaybackMode,
    ): Unit = withContext(ioDispatcher) {
        val result = podcastRepository.getMcId(podcast.podcastId)

        // The result is either a Success carrying the mcId or a Failure carrying the exception,
        // and the when covers exactly these two branches.
        when (result) {
            is AmaliaResult.Success -> {
                playWithAuthCheck(
                    mcId = result.value,
                    parameters = AmaliaAudioTrackingParameters(
                        startingMethod = method,
                        playbackMode = mode,
                    ),
                    podcast = podcast,
                )
            }
            is AmaliaResult.Failure -> monitor.sendException(result.e)
        }
    }

    suspend fun playWithAuthCheck(
        mcId: String,
        parameters: AmaliaAudioTrackingParameters,
        podcast: AmaliaAudioQueueItem.Podcast,
    ) {
        // A resolver Failure becomes null here, so the method returns before the authorization
        // check and nothing is played or reported.
        val resolved = resolve(
            AmaliaPodcastIntent(
                contentId = mcId,
                queueId = podcast.queueId,
                trackingParameters = parameters,
            ),
        ) ?: return

        // Authorization is checked after resolving because the placeholder path below copies the
        // resolved playable, so even an unauthorized podcast needs a successful resolve.
        val authorized = playQueueHandlerArticleAudioCommon.checkAuthorization(
            MCDPGAudioAuthContent.Podcast(mcId),
        )

        if (authorized) {
            playPlayable(resolved)
        } else {
            // If the config, its premiumAudioDecoration or its podcastEpisode url is null, the
            // placeholder is null and the method returns without playing.
            playPlayable(getPremiumPlaceholder(playable = resolved) ?: return)
        }
    }

    suspend fun getPremiumPlaceholder(
        playable: AmaliaAudioPlayable,
    ): AmaliaAudioPlayable? {
        // The placeholder keeps every other field of the resolved playable and only replaces url
        // and sets isPremiumPlaceholder to true.
        return audioConfigRepository.getConfig()
            ?.premiumAudioDecoration
            ?.podcastEpisode
            ?.let { placeHolderUrl ->
                playable.copy(
                    url = placeHolderUrl,
                    isPremiumPlaceholder = true,
                )
            }
    }

    suspend fun resolve(
        intent: AmaliaPodcastIntent,
    ): AmaliaAudioPlayable? {
        // Failure details are dropped; callers only see null.
        return when (val result = podcastIntentResolver.resolve(intent)) {
            is AmaliaPodcastIntentResolveResult.Failure -> null
            is AmaliaPodcastIntentResolveResult.Success -> result.playable
        }
    }

    suspend fun playPlayable(
        playable: AmaliaAudioPlayable,
    ): Unit = withContext(mainDispatcher) {
        // Playback always starts from the beginning, and the same player is disposed right after
        // play is called, all on the main dispatcher.
        playerCoordinator.getPlayer(playable).also { player ->
            player.play(AmaliaAudioPlayerStartPosition.Beginning)
            player.dispose()
        }
    }
}
