/*
 * Teaser label with an optional sub-label, each with its own optional Compose color, plus a
 * subLabelOnNewLine flag, an optional icon URL and a Double width.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

data class TeaserLabelElement(
    val label: String?,
    val labelColor: Color?,
    val subLabel: String?,
    val subLabelColor: Color?,
    val typographySet: String?,
    val subLabelOnNewLine: Boolean,
    val labelIconUrl: String?,
    val width: Double,
) : AbstractTeaserElement()
