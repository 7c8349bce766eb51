/*
 * Serializable remote record pairing an id with an article, stored under the JSON key
 * fallbackArticle.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ClassicPaperArticleDto(
    val id: String,
    @SerialName("fallbackArticle")
    val article: ArticleDto
)
