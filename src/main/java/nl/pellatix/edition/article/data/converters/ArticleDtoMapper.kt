/*
 * Builds the domain Article from an ArticleDto. It hands the body to the block mapper, turns each
 * nested part into a model with the toModel extensions, and includes text-to-speech only when the
 * remote config enables it.
 */
package nl.pellatix.edition.article.data.converters

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.domain.model.Article
import javax.inject.Inject

internal class ArticleDtoMapper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val bodyBlockDtoMapper: ArticleBodyBlockDtoMapper,
) {
    /**
     * Inside with(dto), bare names such as publication and information read the DTO's fields. The
     * header receives these raw DTOs because its premium flag and publication date come from the
     * publication.
     */
    operator fun invoke(dto: ArticleDto): Article = with(dto) {
        Article(
            advertisementConfigJson = advertisementConfigJson,
            body = bodyBlockDtoMapper(dto.body),
            hasLiveBlog = hasLiveBlog,
            header = dto.header.toModel(publication, information),
            information = dto.information?.toModel(),
            publication = dto.publication.toModel(),
            sharingDetails = dto.sharingDetails?.toModel(),
            style = dto.styleVariant.toModel(),
            taxonomy = dto.taxonomy.toModel(),
            url = dto.url,
            // Text-to-speech is only exposed when enabled in the remote config
            textToSpeech = textToSpeech?.takeIf { configProvider.textToSpeech.enabled }?.toModel(),
        )
    }
}
