/*
 * Builds the carousel chip look for the unselected and selected states from a ColorPalette and the
 * theme typography. Factory.create builds one label TextStyle and passes it to both states, so the
 * states differ only in their Colors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

data class CarouselChipsThemeData(
    val default:  CarouselChipThemeData,
    val selected: CarouselChipThemeData,
) {
    data class CarouselChipThemeData(
        val colors: Colors,
        val textStyles: TextStyles,
    )

    data class Colors(
        val background: Color,
        val label: Color
    )

    data class TextStyles(
        val label: TextStyle
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        /**
         * The style's colour is titleText in both states, while Colors.label is titleText for
         * default and background for selected, so the selected label colour reaches the text only
         * where Colors.label is applied over the style's colour.
         */
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CarouselChipsThemeData {

            // The font comes from typography.title.font, with FontFamilyDefaults.roboto passed as
            // the default, and is set as 15sp light text on an 18sp line height.
            val labelTextStyle = TextStyle(
                color = colors.titleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300,
                fontFamily = fontFamilyFactory.create(
                    resId = typography.title.font,
                    default = FontFamilyDefaults.roboto
                ),
                lineHeight = 18.sp
            )

            return CarouselChipsThemeData(
                default = CarouselChipThemeData(
                    colors = Colors(colors.surface, colors.titleText),
                    textStyles = TextStyles(label = labelTextStyle),
                ),
                selected = CarouselChipThemeData(
                    colors = Colors(colors.surfaceVariant, colors.background),
                    textStyles = TextStyles(label = labelTextStyle),
                )
            )
        }
    }
}
