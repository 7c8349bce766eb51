/*
 * Fetches article audio by one of two keys. One path takes article metadata and queries the URN
 * API; the other takes an mc id and uses the shared audio item repository. On either path a
 * network Failure is returned unchanged. A Success is mapped, and a null mapping becomes a
 * Failure, so callers always get an AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import java.net.URLEncoder
import kotlin.text.Charsets

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudio
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioUrnApi
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaArticleAudioRepository(
    private val api: ArticleAudioUrnApi,
    private val audioItemRepository: AmaliaAudioItemRepository,
    private val mapper: AmaliaArticleAudioMapper
) {
    suspend fun fetchArticleAudioFromMetadata(
        metadata: MCDPGArticleAudioMetadata
    ): AmaliaResult<AmaliaArticleAudio> {
        // Form-encodes the URN with UTF-8 before it goes into the request. For example, "urn:a:1"
        // becomes "urn%3Aa%3A1", and a space becomes "+".
        val escapedUrn = URLEncoder.encode(metadata.articleUrn, Charsets.UTF_8.name())
        return when (
            val result = api.fetchArticleAudioItem(
                escapedUrn
            )
        ) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                // Null here means the response had no clip or the clip had no audioUrl.
                val audio = mapper.mapUrnDtoToDomain(metadata, result.value)
                    ?: return AmaliaResult.Failure(
                        e = IllegalArgumentException(
                            "Cannot parse result - essential data missing"
                        )
                    )
                AmaliaResult.Success(value = audio)
            }
        }
    }

    suspend fun fetchArticleAudioFromMcId(
        mcId: String
    ): AmaliaResult<AmaliaArticleAudio> {
        // The mc id is passed on as is, without the URL encoding the metadata path applies.
        return when (val result = audioItemRepository.fetchAudioItem(mcId)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> {
                val article = mapper.mapAudioItemDtoToDomain(result.value)
                if (article != null) {
                    AmaliaResult.Success(value = article)
                } else {
                    // This path fails with a plain Exception, while the metadata path uses
                    // IllegalArgumentException, so callers that check the exception type see
                    // different classes.
                    AmaliaResult.Failure(
                        e = Exception(
                            "Missing required fields for article audio"
                        )
                    )
                }
            }
        }
    }
}
