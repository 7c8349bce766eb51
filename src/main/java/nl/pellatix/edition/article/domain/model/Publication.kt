/*
 * Publication identifiers and date strings for an article; only modifiedDateTime may be null.
 */
package nl.pellatix.edition.article.domain.model

data class Publication(
    val publicationId: String,
    val brandId: String,
    val productId: String,
    val shortId: String,
    val displayPublicationDateTime: String,
    val modifiedDateTime: String?,
    val articleType: String
)
