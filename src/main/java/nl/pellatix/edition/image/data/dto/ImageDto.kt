/*
 * Holds one image record decoded with kotlinx.serialization, nesting focal point, mobile and
 * dimension objects.
 */
package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Only imageId and seoSlug must be present; every other field defaults to null when its key is
 * missing.
 */
@Serializable
data class ImageDto(
    val imageId: Int,
    val seoSlug: String,
    val alt: String? = null,
    val caption: String? = null,
    val credits: String? = null,
    val focalPoint: ImageFocalPointDto? = null,
    val mobile: ImageMobileConfigDto? = null,
    val originalDimensions: ImageDimensionsDto? = null,
    val aspectRatio: Float? = null,
)
