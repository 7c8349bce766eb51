/*
 * Draws bracket-like hooks at the corners of the canvas: each side gets a full vertical line plus
 * short horizontal arms at its top and bottom, all stroked at the margin width.
 */
@file:JvmName("BackgroundHooksKt")

package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws six lines in order: the left side's top arm, vertical line and bottom arm, then the same
 * mirrored on the right. Only the vertical lines get round caps.
 */
public fun DrawScope.drawBackgroundHooks(
    color: Color,
    margin: Dp = 3.dp,
    length: Dp = 80.dp,
) {
    // The right and bottom edges are pulled in by the margin, so a 300x200px canvas with a 3px
    // margin puts the right line at x=297 and the bottom arms at y=197.
    val width = size.width - margin.toPx()
    val height = size.height - margin.toPx()
    val leftSpacing = 0f

    // background top left corner
    drawLine(
        color = color,
        start = Offset(x = leftSpacing, y = 0f),
        end = Offset(x = length.toPx(), y = 0f),
        strokeWidth = margin.toPx(),
    )

    // background left line
    drawLine(
        color = color,
        start = Offset(x = leftSpacing, y = 0f),
        end = Offset(x = leftSpacing, y = height),
        strokeWidth = margin.toPx(),
        cap = StrokeCap.Round,
    )

    // background bottom left corner
    drawLine(
        color = color,
        start = Offset(x = length.toPx(), y = height),
        end = Offset(x = leftSpacing, y = height),
        strokeWidth = margin.toPx(),
    )

    // background top right corner
    drawLine(
        color = color,
        start = Offset(x = width, y = 0f),
        end = Offset(x = width - length.toPx(), y = 0f),
        strokeWidth = margin.toPx(),
    )

    // background right line
    drawLine(
        color = color,
        start = Offset(x = width, y = 0f),
        end = Offset(x = width, y = height),
        strokeWidth = margin.toPx(),
        cap = StrokeCap.Round,
    )

    // background bottom right corner
    drawLine(
        color = color,
        start = Offset(x = width - length.toPx(), y = height),
        end = Offset(x = width, y = height),
        strokeWidth = margin.toPx(),
    )
}
