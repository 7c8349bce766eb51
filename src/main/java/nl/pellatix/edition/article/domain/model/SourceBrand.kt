/*
 * Groups an article source's identifier, logo address, display name and tracking identifier.
 */
package nl.pellatix.edition.article.domain.model

data class SourceBrand(
    val id: String,
    val logoUrl: String,
    val displayName: String,
    val trackingId: String,
)
