/*
 * Teaser intro text with an optional Compose text color and a Double width.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

data class TeaserIntroElement(
    val value: String?,
    val textColor: Color?,
    val width: Double,
) : AbstractTeaserElement()
