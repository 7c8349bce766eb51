package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioUrnDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.podcast.data.api.get

/**
 * An API class which exposes API service methods for fetching an article's audio URN.
 *
 * @property amaliaHttpClient The Amalia Http Client.
 */
internal class ArticleAudioUrnApi(
    private val amaliaHttpClient: AmaliaHttpClient
) {

    /**
     * Fetches the audio URN of an article using the given [clipId].
     *
     * @param clipId the Clip ID of the article itself.
     *
     * @return an object containing information about the audio URN of an article.
     */
    suspend fun fetchArticleAudioItem(clipId: String) = amaliaHttpClient.get<ArticleAudioUrnDto>(
        "/api/v2/clips/$clipId"
    )
}
