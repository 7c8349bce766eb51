/*
 * Draws a thin horizontal rule between list items, with width and color read from the theme in
 * LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun ListItemDivider(modifier: Modifier = Modifier) {
    val dimens = LocalThemeData.current.homeGameBundles.dimensions
    val color = LocalThemeData.current.divider.color
    // The width fraction is applied before the padding, so the 20 dp inset on each side is taken
    // from the already reduced width, not from the full row.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth(dimens.widthFraction)
            .padding(horizontal = 20.dp),
        thickness = 0.5.dp,
        color = color,
    )
}
