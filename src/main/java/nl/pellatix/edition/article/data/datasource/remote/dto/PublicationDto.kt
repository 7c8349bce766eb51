/*
 * Carries publication metadata decoded by kotlinx.serialization; its date-times stay as unparsed
 * strings.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails on any missing key except modifiedDateTime and sourceBrand, which default to
 * null.
 */
@Serializable
data class PublicationDto(
    val publicationId: String,
    val brandId: String,
    val productId: String,
    val shortId: String,
    val displayPublicationDateTime: String,
    val modifiedDateTime: String? = null,
    val articleType: String,
    val isPremium: Boolean,
    val sourceBrand: SourceBrandDto? = null
)
