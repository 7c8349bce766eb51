package nl.pellatix.edition.feed.domain.model.teaser.extra

import kotlinx.serialization.Serializable

import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement

/**
 * ImageTeaserText contains the text details of an ImageTeaser: its position, gradient color,
 * labels, title and intro.
 */
@Serializable
data class ImageTeaserText(
    val position: TeaserTextPosition?,
    val gradientColorRgba: ColorRGBA?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
)
