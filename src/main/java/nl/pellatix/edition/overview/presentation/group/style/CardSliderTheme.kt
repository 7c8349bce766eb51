/*
 * Card slider colors, foreground and background, plus a content-padding flag.
 */
package nl.pellatix.edition.overview.presentation.group.style

import nl.pellatix.edition.viewdata.ViewDataColor

data class CardSliderTheme(
    val foreground: ViewDataColor,
    val background: ViewDataColor,
    val contentPadding: Boolean,
)
