/*
 * Groups the optional styling choices for a teaser: background color, ruler weight, image
 * position, and text alignment and position.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.viewdata.RawColor

/**
 * Only heavyRuler is required; every other field is nullable.
 */
data class Decoration(
    val backgroundColor: RawColor?,
    val heavyRuler: Boolean,
    val imagePosition: PositionAlignment?,
    val textAlignment: PositionAlignment?,
    val textPosition: DirectionalAlignment?
)
