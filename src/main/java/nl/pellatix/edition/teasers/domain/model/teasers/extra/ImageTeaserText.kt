/*
 * Groups the text parts of an image teaser: a position, an optional gradient color, the label,
 * title and intro elements, and a raw alignment string.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.extra

import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement

/**
 * Every field is nullable, so any of these parts may be absent.
 */
data class ImageTeaserText(
    val position: DirectionalAlignment?,
    val gradientColorRgba: ColorRgba?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    val alignment: String?,
)
