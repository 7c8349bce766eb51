/*
 * Draws a Material divider with overridable defaults: 1 dp thick, no start indent, and onSurface
 * at 12% alpha.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BrandedDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(
        alpha = 0.12f
    ),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) {
    // All four parameters go straight to Divider, and a caller's color replaces the 12% alpha
    // default entirely.
    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness,
        startIndent = startIndent
    )
}
