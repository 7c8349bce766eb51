/*
 * Serializable brand record whose four string fields are all required when decoding.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SourceBrandDto(
    val id: String,
    val logoUrl: String,
    val displayName: String,
    val trackingId: String,
)
