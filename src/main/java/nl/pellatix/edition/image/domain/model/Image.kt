/*
 * Immutable image record in which the id, slug and aspect ratio are required and every other field
 * may be null.
 */
package nl.pellatix.edition.image.domain.model

data class Image(
    val imageId: String,
    val seoSlug: String,
    val alt: String?,
    val credits: String?,
    val caption: String?,
    val mobile: ImageMobileConfig?,
    val originalDimensions: ImageDimensions?,
    val aspectRatio: Float
)
