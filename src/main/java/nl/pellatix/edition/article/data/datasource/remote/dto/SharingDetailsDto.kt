/*
 * Serializable share data: a required title plus an optional image, null when the field is absent.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
internal data class SharingDetailsDto(
    val shareableTitle: String,
    val shareableImage: ImageDto? = null,
)
