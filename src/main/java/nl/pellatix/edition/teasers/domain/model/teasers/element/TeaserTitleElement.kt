/*
 * Teaser title text with an optional Compose color and typography set, plus a Double width.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

data class TeaserTitleElement(
    val value: String?,
    val textColor: Color?,
    val typographySet: String?,
    val width: Double,
) : AbstractTeaserElement()
