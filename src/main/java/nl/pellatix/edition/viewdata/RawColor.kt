/*
 * Holds a light and a dark color, and dark defaults to light.
 */
package nl.pellatix.edition.viewdata

import androidx.compose.ui.graphics.Color

data class RawColor(
    val light: Color,
    val dark: Color = light,
) : ViewDataColor
