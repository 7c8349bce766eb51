/*
 * Converts a ClassicPaperArticleDto into its domain ClassicPaperArticle, copying the id and
 * handing the nested article to the injected ArticleDtoMapper.
 */
package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.ClassicPaperArticleDto
import nl.pellatix.edition.article.domain.model.ClassicPaperArticle
import javax.inject.Inject

internal class ClassicPaperArticleDtoMapper @Inject constructor(
    private val articleMapper: ArticleDtoMapper,
) {
    operator fun invoke(dto: ClassicPaperArticleDto): ClassicPaperArticle =
        ClassicPaperArticle(
            id = dto.id,
            article = articleMapper(dto.article),
        )
}
