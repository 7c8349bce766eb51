/*
 * Turns the coach-mark part of the games destination theme and its typography into Compose colours
 * and one text style. Factory.create converts each raw colour value through ColorFactory and
 * builds the font family from the body typography.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles
) {
    data class Colors(
        val background: Color,
        val icon: Color
    )

    data class TextStyles(
        val text: TextStyle
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {
        fun create(
            coachMark: MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CoachMarkThemeData {

            // ColorFactory converts the background and icon colours one at a time from
            // coachMark.colors.
            val colors = Colors(
                background = colorFactory.create(coachMark.colors.background),
                icon = colorFactory.create(coachMark.colors.icon)
            )

            // The text colour is also stored under coachMark.colors, but it is used only as the
            // TextStyle colour and is not kept in Colors.
            val textStyleText = coachMark.colors.text

            // Bold W700 body text, 14sp on an 18sp line height, built from typography.body.font
            // with FontFamilyDefaults.roboto passed as the default.
            val textStyles = TextStyles(
                text = TextStyle(
                    color = colorFactory.create(textStyleText),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(
                        resId = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    )
                )
            )

            return CoachMarkThemeData(colors, textStyles)
        }
    }
}
