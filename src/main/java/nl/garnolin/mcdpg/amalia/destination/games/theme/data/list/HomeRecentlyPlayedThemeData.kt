/*
 * Builds the theme values for a recently played list from a theme type and a Material color
 * palette. The factory gets the dimensions from its dimensions factory. It takes the background
 * and label colors directly from the palette's surface and onSurface, and chooses the item
 * background by theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

public data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData,
) {
    public data class Colors(
        val background: Color,
        val label: Color,
        val itemBackground: Color,
    )

    internal class Factory(private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory) {
        public fun create(
            themeType: ThemeType,
            materialColors: ColorPalette,
        ): HomeRecentlyPlayedThemeData {
            val data = recentlyPlayedDimensionsFactory.create()
            val surface = materialColors.surface
            val onSurface = materialColors.onSurface
            // Items get a 5% white tint on dark and a 5% black tint on light, so they stand out
            // faintly from the surface. The when has no else, so a new ThemeType value will not
            // compile until it has a branch here.
            val itemBackground = when (themeType) {
                ThemeType.Dark -> AmaliaColors.White.copy(alpha = 0.05f)
                ThemeType.Light -> AmaliaColors.Black.copy(alpha = 0.05f)
            }

            val colors = Colors(
                background = surface,
                label = onSurface,
                itemBackground = itemBackground,
            )

            return HomeRecentlyPlayedThemeData(colors, data)
        }
    }
}
