/*
 * Deserializes a profile image whose url may be null.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileImageDto(
    val url: String?,
)
