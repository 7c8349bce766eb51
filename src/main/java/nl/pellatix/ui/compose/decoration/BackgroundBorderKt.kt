/*
 * Draws one vertical line with rounded caps along the left edge of the canvas, to serve as a
 * border stroke.
 */
@file:JvmName("BackgroundBorderKt")

package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

public fun DrawScope.drawLeftBorder(
    color: Color,
    thickness: Dp,
) {
    // The line ends one thickness above the bottom, so with a height of 100px and a thickness of
    // 4px it runs from 0 to 96.
    val height = size.height - thickness.toPx()
    val leftSpacing = 0f

    // background line shorter at the bottom
    drawLine(
        color = color,
        start = Offset(x = leftSpacing, y = 0f),
        end = Offset(x = leftSpacing, y = height),
        strokeWidth = thickness.toPx(),
        cap = StrokeCap.Round,
    )
}
