/*
 * Serializable teaser text position as raw horizontal and vertical strings, either of which may be
 * null.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import kotlinx.serialization.Serializable

@Serializable
data class TeaserTextPosition(
    val horizontal: String?,
    val vertical: String?,
)
