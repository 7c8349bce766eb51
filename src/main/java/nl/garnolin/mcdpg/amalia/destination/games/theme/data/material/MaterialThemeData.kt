/*
 * Assembles the Material theme data for a theme type and branding: a color palette plus a
 * typography holder. The dark theme uses the palette defaults and ignores branding. The light
 * theme derives primary from the branding's primary color through ColorFactory and sets the title
 * text to black.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

public data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: Typography,
) {
    public class Typography {
        /**
         * Returns Material's default typography on every call; no custom styles are applied.
         */
        public fun toMaterialTypography(): androidx.compose.material3.Typography = androidx.compose.material3.Typography()
    }

    public class Factory(
        private val colorFactory: ColorFactory,
    ) {
        public fun create(
            themeType: ThemeType,
            branding: Branding,
        ): MaterialThemeData {
            val colorPalette = when (themeType) {
                ThemeType.Dark -> ColorPalette.Dark()
                ThemeType.Light -> ColorPalette.Light(
                    primary = colorFactory.create(branding.colors.primary),
                    titleText = AmaliaColors.Black,
                )
            }
            return MaterialThemeData(colorPalette, Typography())
        }
    }
}
