/*
 * Maps the shared ColorPalette onto the divider theme, whose only value is the palette's divider
 * color.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class DividerThemeData(
    val color: Color,
) {
    class Factory {

        @Suppress("MaxLineLength")
        fun create(
            colors: ColorPalette,
        ): DividerThemeData {
            // No conversion happens here, because the palette field is already a Compose Color.
            return DividerThemeData(
                color = colors.divider,
            )
        }
    }
}
