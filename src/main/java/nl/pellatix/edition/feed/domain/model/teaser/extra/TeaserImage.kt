/*
 * Serializable teaser image source whose width and height default to 0 when omitted.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import kotlinx.serialization.Serializable

@Serializable
data class TeaserImage(
    val imageSource: String,
    val width: Int = 0,
    val height: Int = 0,
)
