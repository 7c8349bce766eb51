/*
 * Injectable wrapper that resolves an article style to a type using the brand given at
 * construction.
 */
package nl.pellatix.edition.article.mappers

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.model.ArticleType
import javax.inject.Inject

internal class ArticleTypeMapper @Inject constructor(private val brand: DpgBrand) {

    operator fun invoke(style: ArticleStyle): ArticleType =
        style.toArticleType(brand)
}
