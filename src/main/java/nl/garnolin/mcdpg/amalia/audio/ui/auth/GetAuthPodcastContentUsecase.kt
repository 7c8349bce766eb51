/*
 * Resolves auth podcast content for a podcast media source by first mapping the source directly.
 * Only when the mapper returns null does it look up the podcast id and wrap that id in a new
 * Podcast. Failures from the id lookup are passed through unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class GetAuthPodcastContentUsecase(
    private val authPodcastContentMapper: AuthAudioContentMapper.AuthPodcastContentMapper,
    private val getPodcastIdUsecase: AmaliaGetPodcastIdUsecase
) {

    /**
     * The suspending id lookup runs only on the fallback path; a non-null mapper result returns at
     * once.
     */
    suspend operator fun invoke(podcastMediaSource: MyChannelsPodcastMediaSource): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        val podcast = authPodcastContentMapper.from(podcastMediaSource)
        return when {
            podcast != null -> {
                AmaliaResult.Success(podcast)
            }
            else -> {
                // The source could not be mapped directly, so resolve the podcast id instead
                when (val result = getPodcastIdUsecase.invoke(podcastMediaSource)) {
                    is AmaliaResult.Success -> {
                        val podcastId = result.value
                        val newPodcast = MCDPGAudioAuthContent.Podcast(podcastId)
                        AmaliaResult.Success(newPodcast)
                    }
                    is AmaliaResult.Failure -> {
                        // Returned as is, so the caller sees the id lookup's own failure rather
                        // than a new one.
                        result
                    }
                }
            }
        }
    }
}
