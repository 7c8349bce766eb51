/*
 * Resolves the podcast episode id for a podcast media source. It fetches the episode through the
 * repository and maps the repository's result wrapper to an AmaliaResult. Success needs a body
 * containing an episode with an id. HTTP errors and network errors become different failure
 * exceptions.
 */
package nl.garnolin.mcdpg.amalia.core.data.repo

import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import retrofit2.Response

internal class AmaliaGetPodcastIdUsecase(
    private val amaliaRepository: AmaliaRepository
) {

    /**
     * The cast is unchecked because Success is matched with a star projection.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(podcastMediaSource: MyChannelsPodcastMediaSource): AmaliaResult<String> {
        return when (val resultWrapper = amaliaRepository.getMyChannelsPodcastEpisode(podcastMediaSource.id)) {
            is ResultWrapper.Success<*> -> {
                val myChannelsPodcast = (resultWrapper.value as Response<MyChannelsPodcastEpisode>).body()
                // A null body, a missing episode or a missing id all return the same failure.
                val podcastID = myChannelsPodcast?.podcastEpisode?.id ?: return AmaliaResult.Failure(
                    AmaliaIllegalStateException("Expected podcast ID missing.")
                )
                AmaliaResult.Success(podcastID)
            }
            is ResultWrapper.GenericError -> AmaliaResult.Failure(AmaliaIllegalStateException("Get podcast ID failed, error code: ${resultWrapper.code}"))
            // With no else branch, the when must cover every ResultWrapper case, so adding a new
            // case needs a branch here.
            ResultWrapper.NetworkError -> AmaliaResult.Failure(AmaliaAudioNetworkException())
        }
    }
}
