/*
 * Groups the background and icon colors and the text style used to draw a coach mark.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(val background: Color, val icon: Color)
    data class TextStyles(val text: TextStyle)
}
