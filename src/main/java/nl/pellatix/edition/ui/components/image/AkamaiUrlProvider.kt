/*
 * Turns an AkamaiImageType into a URL string. The source picks the domain, width fields are
 * snapped to a fixed set of supported widths, and the type chooses the path layout.
 */
package nl.pellatix.edition.ui.components.image

import androidx.lifecycle.ViewModel

class AkamaiUrlProvider(
    private val articleDomain: String,
    private val classicPaperDomain: String,
) : ViewModel() {

    fun getAkamaiUrl(imageType: AkamaiImageType, source: AkamaiImageSource): String {
        val akamaiDomain = when (source) {
            AkamaiImageSource.Article -> articleDomain
            AkamaiImageSource.ClassicPaper -> classicPaperDomain
        }
        // Standardizing first puts the snapped width in the URL, e.g. ResizeWidth width 900 gives
        // .../width/1080/slug.
        return with(standardize(imageType)) {
            // For Crop the height comes from the snapped width: width 700 snaps to 750, and
            // aspectRatio 1.5 gives height 500.
            when (this) {
                is AkamaiImageType.CropAndResizeWidth -> "$akamaiDomain/$imageId/crop-and-resize-width/$focalPointX/$focalPointY/$width/$height/resize-width/$desiredWidth/$seoSlug"
                is AkamaiImageType.ResizeWidth -> "$akamaiDomain/$imageId/width/$width/$seoSlug"
                is AkamaiImageType.Crop -> "$akamaiDomain/$imageId/feature-crop/$width/${(width / aspectRatio).toInt()}/$seoSlug"
            }
        }
    }

    // e.g.: width 900 -> 1080, 1000 -> 1080, 2500 -> 2480
    fun standardize(imageType: AkamaiImageType): AkamaiImageType = when (imageType) {
        is AkamaiImageType.Crop -> {
            // Crop and ResizeWidth snap width, but CropAndResizeWidth keeps its crop width and
            // height as given and snaps only desiredWidth.
            imageType.copy(width = imageType.width.standardWidth)
        }

        is AkamaiImageType.ResizeWidth -> {
            imageType.copy(width = imageType.width.standardWidth)
        }

        is AkamaiImageType.CropAndResizeWidth -> {
            // desiredWidth is standardized from the caller's desiredWidth.
            // For example, desiredWidth 900 gives 1080.
            imageType.copy(desiredWidth = imageType.desiredWidth.standardWidth)
        }
    }

    // Smallest supported width that is at least this value, capped at the largest one.
    val Int.standardWidth get() = listOf(640, 750, 828, 1080, 1280, 1920, 2480).firstOrNull { it >= this } ?: 2480

    companion object
}
