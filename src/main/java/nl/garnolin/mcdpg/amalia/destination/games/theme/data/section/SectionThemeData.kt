/*
 * Turns the games destination's typography and link-button settings into the Compose text styles
 * for a section header: a title, a subtitle and a "more" link button. Colors come from the color
 * factory, and font families come from the font factory with Roboto passed as the fallback each
 * time, while size, weight and line height are fixed here.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class SectionThemeData(val textStyles: TextStyles) {
    /**
     * Groups the three styles a section header needs: the heading, the line under it, and the text
     * of the "more" link button.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle,
    )

    /**
     * Holds only its two factories, so one instance can build styles for any number of typography
     * and button inputs.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * The title and subtitle take their color and font from typography.title and
         * typography.body. The more-button takes its color from the link button but its font from
         * typography.title, with the title's W700 weight and the subtitle's 16sp size and 20sp
         * line height.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            linkButton: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link
        ): SectionThemeData = SectionThemeData(
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(typography.title.color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 21.sp
                ),
                subtitle = TextStyle(
                    color = colorFactory.create(typography.body.color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp
                ),
                moreTextButton = TextStyle(
                    color = colorFactory.create(linkButton.color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp
                )
            )
        )
    }
}
