/*
 * Turns a podcast intent into a playable audio item by fetching the episode for the intent's
 * content id from the repository. A repository failure is converted by the network exception
 * mapper using the Audio type. A success goes to the podcast mapper together with the intent's
 * queue id and tracking parameters.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaPodcastIntentResolver(
    private val podcastRepository: AmaliaPodcastRepository,
    private val mapper: AmaliaPodcastMapper,
    private val exceptionMapper: AmaliaNetworkExceptionMapper
) {

    public suspend fun resolve(intent: AmaliaPodcastIntent): AmaliaPodcastIntentResolveResult = when (
        val result = podcastRepository.getPodcastEpisode(intent.contentId)
    ) {
        is AmaliaResult.Failure -> AmaliaPodcastIntentResolveResult.Failure(
            exceptionMapper.toAmaliaException(result.e, AmaliaNetworkExceptionMapper.Type.Audio)
        )
        is AmaliaResult.Success -> AmaliaPodcastIntentResolveResult.Success(
            playable = mapper.toPlayable(result.value, intent.queueId, intent.trackingParameters)
        )
    }
}
