/*
 * Describes three URL layouts: a crop by aspect ratio, a focal-point crop followed by a resize,
 * and a plain width resize.
 */
package nl.pellatix.edition.ui.components.image

sealed class AkamaiImageType {
    /**
     * The URL height is width / aspectRatio, truncated to Int.
     */
    data class Crop(val imageId: String, val width: Int, val aspectRatio: Float, val seoSlug: String) : AkamaiImageType()

    data class CropAndResizeWidth(
        val imageId: String,
        val width: Int,
        val height: Int,
        val focalPointX: Int,
        val focalPointY: Int,
        val desiredWidth: Int,
        val seoSlug: String,
    ) : AkamaiImageType()

    data class ResizeWidth(val imageId: String, val width: Int, val seoSlug: String) : AkamaiImageType()
}
