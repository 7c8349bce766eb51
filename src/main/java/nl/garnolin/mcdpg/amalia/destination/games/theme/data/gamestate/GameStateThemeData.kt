/*
 * Builds the theme data for a game's state subtitle: one color each for idle, started and
 * completed, plus a single text style. The Factory picks the colors from fixed palette values by
 * light or dark theme type. The font comes from the typography's body entry. The text style sets
 * no color, so color is carried only by the Colors entries, chosen per state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class GameStateThemeData(
    val subtitle: Subtitle
) {

    data class Subtitle(
        val colors: Colors,
        val textStyle: TextStyle
    ) {

        data class Colors(
            val idle: Color,
            val started: Color,
            val completed: Color
        )
    }

    class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        fun create(themeType: ThemeType, typography: GamesDestinationTheme.Typography): GameStateThemeData {
            // This when is an expression with no else branch, so it must cover every ThemeType
            // value. Adding a theme type will not compile until it gets colors here. In the dark
            // theme, idle and started share one gray, so only completed stands out.
            val subtitleColors = when (themeType) {
                ThemeType.Light -> Subtitle.Colors(
                    idle = AmaliaColors.Nero,
                    started = AmaliaColors.GrayExtraDark,
                    completed = AmaliaColors.LeafGreen
                )
                ThemeType.Dark -> Subtitle.Colors(
                    idle = AmaliaColors.GrayLight,
                    started = AmaliaColors.GrayLight,
                    completed = AmaliaColors.KellyGreen
                )
            }

            // This uses the same size, weight and line height as the game item subtitle: 14sp,
            // W400 and 20sp. It is built once per create call and shared by all three states.
            val subtitleStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
                fontFamily = fontFamilyFactory.create(typography.body.font, default = FontFamilyDefaults.roboto)
            )

            return GameStateThemeData(
                subtitle = Subtitle(
                    colors = subtitleColors,
                    textStyle = subtitleStyle
                )
            )
        }
    }
}
