/*
 * Builds the text styles and premium-label drawable used to draw a game list item, from a theme's
 * typography and premium labels. The Factory takes the title and body color and font entries from
 * the typography and turns them into Compose colors and font families through its two injected
 * factories. Size, weight and line height are fixed here, not themed. The label resource id is
 * passed through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class GameItemThemeData(
    val textStyles: TextStyles,
    @DrawableRes val premiumLabelRes: Int
) {

    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        /**
         * The title uses the typography's title entry at 18sp on 21sp lines, weight W700. The
         * subtitle uses the body entry, since the typography has no subtitle entry, at 14sp on
         * 20sp lines, weight W400. Both font lookups pass roboto as the default family.
         */
        fun create(
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels
        ): GameItemThemeData =
            GameItemThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 21.sp,
                        fontFamily = fontFamilyFactory.create(typography.title.font, default = FontFamilyDefaults.roboto)
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 20.sp,
                        fontFamily = fontFamilyFactory.create(typography.body.font, default = FontFamilyDefaults.roboto)
                    )
                ),
                premiumLabelRes = premiumLabels.gameListItem
            )
    }
}
