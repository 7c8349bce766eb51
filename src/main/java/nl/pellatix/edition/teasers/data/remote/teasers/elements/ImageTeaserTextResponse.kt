/*
 * Holds the text overlay of an image teaser decoded from JSON: position, gradient colour, labels,
 * title, intro and alignment.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserTextPositionDto

/**
 * Every property is nullable with no default, and alignment stays a raw string.
 */
@Serializable
@Keep
data class ImageTeaserTextResponse(
    val position: TeaserTextPositionDto?,
    val gradientColorRgba: ColorRgbaResponse?,
    val labels: TeaserLabelElementDto?,
    val title: TeaserTitleElementDto?,
    val intro: TeaserIntroElementDto?,
    val alignment: String?,
)
