/*
 * Picks the two skeleton placeholder colors from the theme type alone, with no injected
 * dependencies; every color is a palette color at 10% alpha.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

data class SkeletonThemeData(
    val colors: Colors
) {

    /**
     * The dark theme gives background and highlight the same color, so only the light theme has
     * two distinct tints.
     */
    data class Colors(
        val background: Color,
        val highlight: Color
    )

    class Factory {

        /**
         * The when is an expression with no else branch, so every ThemeType needs a branch here.
         */
        fun create(themeType: MCDPGGamesDestinationThemes.ThemeType) = SkeletonThemeData(
            colors =
                when (themeType) {
                    MCDPGGamesDestinationThemes.ThemeType.Dark -> Colors(
                        background = AmaliaColors.WildSand.copy(alpha = 0.1f),
                        highlight = AmaliaColors.WildSand.copy(alpha = 0.1f)
                    )
                    // The light theme uses BlackRussian for the fill and White for the highlight.
                    MCDPGGamesDestinationThemes.ThemeType.Light -> Colors(
                        background = AmaliaColors.BlackRussian.copy(alpha = 0.1f),
                        highlight = AmaliaColors.White.copy(alpha = 0.1f)
                    )
                }
        )
    }
}
