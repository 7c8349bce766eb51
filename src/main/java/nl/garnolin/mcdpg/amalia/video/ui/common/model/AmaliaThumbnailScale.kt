package nl.garnolin.mcdpg.amalia.video.ui.common.model

import androidx.compose.ui.layout.ContentScale

/**
 * Exhaustive when: adding a scale value fails compilation until mapped here.
 */
internal fun AmaliaThumbnailScale.getContentScale() =
    when (this) {
        AmaliaThumbnailScale.FIT -> ContentScale.Fit
        AmaliaThumbnailScale.CROP -> ContentScale.Crop
    }

/**
 * How a video thumbnail fills its frame: whole image shown, or cropped to fill.
 */
enum class AmaliaThumbnailScale {
    FIT,
    CROP,
}
