/*
 * Draws a vertical dashed line down the horizontal centre of its canvas. The stroke is as thick as
 * the canvas is wide, so the dashes fill the full width. The colour defaults to the theme's
 * primary text colour.
 */
package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun DashedLine(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.textPrimary,
) = Canvas(modifier) {
    // Dashes are 4dp long with 2.667dp gaps, converted to pixels at the current density. A phase
    // of 0 starts the line with a dash at the top.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(4.dp.toPx(), 2.667.dp.toPx()),
        phase = 0.dp.toPx(),
    )
    val width = size.width
    // A stroke centred at width/2 with thickness equal to width covers edge to edge. For example,
    // a 2px canvas draws at x=1 and covers 0 to 2.
    drawLine(
        color = color,
        start = Offset(x = width / 2, y = 0f),
        end = Offset(x = width / 2, y = size.height),
        strokeWidth = width,
        pathEffect = pathEffect,
    )
}
