/*
 * Turns launch inputs into an AmaliaAudioPlayable, or null when they can't be resolved, so callers
 * never receive an error. A podcast intent is resolved by the podcast intent resolver. Article
 * audio metadata is fetched from the repository and then mapped to a playable with the caller's
 * urn and tracking parameters.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaArticleAudioIntentResolver
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AudioLauncherResolver(
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val articleAudioIntentResolver: AmaliaArticleAudioIntentResolver,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper
) {
    suspend fun resolvePodcast(intent: AmaliaPodcastIntent): AmaliaAudioPlayable? {
        // Every Failure is reduced to null, so the caller can't tell why resolution failed.
        // Success yields its playable unchanged.
        return when (val result = this.podcastIntentResolver.resolve(intent)) {
            is AmaliaPodcastIntentResolveResult.Failure -> null
            is AmaliaPodcastIntentResolveResult.Success -> result.playable
        }
    }

    suspend fun resolveArticleAudioMetadata(metadata: MCDPGArticleAudioMetadata, parameters: AmaliaAudioTrackingParameters, urn: String): AmaliaAudioPlayable? {
        // The mapper is called only after a successful fetch, and only then are urn and parameters
        // used. A failed fetch returns null and skips mapping.
        return when (val result = this.articleAudioRepository.fetchArticleAudioFromMetadata(metadata)) {
            is AmaliaResult.Failure -> null
            is AmaliaResult.Success -> articleAudioMapper.toPlayable(result.value, urn, parameters)
        }
    }
}
