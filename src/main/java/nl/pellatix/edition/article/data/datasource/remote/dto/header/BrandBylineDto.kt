/*
 * Carries a brand's display name and logo URL, both required strings when decoding.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.Serializable

@Serializable
data class BrandBylineDto(
    val displayName: String,
    val logoUrl: String,
)
