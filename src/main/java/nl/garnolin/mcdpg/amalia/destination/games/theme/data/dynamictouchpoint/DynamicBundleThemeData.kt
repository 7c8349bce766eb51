package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

data class DynamicBundleThemeData(
    val buttonThemeData: ButtonThemeData,
    val colors: Colors,
    val textStyles: TextStyles,
    val gameItem: DynamicBundleGameItemThemeData,
) {

    /**
     * The label's line height equals its 16sp font size, while the subtitle keeps 21sp.
     */
    internal data class TextStyles(
        val label: TextStyle,
        val subtitle: TextStyle,
    )

    internal data class Colors(
        val labelBackground: Color,
        val background: Color,
        val divider: Color,
    )

    class Factory(
        private val gameItemThemeDataFactory: DynamicBundleGameItemThemeData.Factory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {

        /**
         * premiumLabels is only passed on to the game item factory; typography also sets the
         * button, label and subtitle fonts here.
         */
        fun create(
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels,
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle,
        ): DynamicBundleThemeData {
            val button = dynamicBundle.button
            // The button label colour is read twice, for Colors.label and for the text style
            // colour; both come from button.colors.label, so they stay equal unless one is changed
            // alone. Button text and the label use the brandTitle font, and the subtitle uses the
            // body font. Font sizes and weights are fixed here. Only colours, fonts, corner radius
            // and capitalisation come from the theme.
            return DynamicBundleThemeData(
                buttonThemeData = ButtonThemeData(
                    colors = button.colors.let { colors ->
                        ButtonThemeData.Colors(
                            background = colorFactory.create(colors.background),
                            border = colorFactory.create(colors.border),
                            label = colorFactory.create(colors.label),
                        )
                    },
                    cornerRadius = button.cornerRadius,
                    capitalisation = when (button.capitalisation) {
                        // The when is an exhaustive expression over the theme enum, so a new
                        // capitalisation value will not compile until it is mapped here.
                        // NoTransform maps to NoTransformation.
                        GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(button.colors.label),
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(
                            resId = typography.brandTitle.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                colors = Colors(
                    labelBackground = colorFactory.create(dynamicBundle.colors.labelBackground),
                    background = colorFactory.create(dynamicBundle.colors.background),
                    divider = colorFactory.create(dynamicBundle.colors.divider),
                ),
                textStyles = TextStyles(
                    label = TextStyle(
                        color = colorFactory.create(dynamicBundle.colors.labelText),
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(
                            resId = typography.brandTitle.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(dynamicBundle.colors.text),
                        fontSize = 16.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(
                            resId = typography.body.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                gameItem = gameItemThemeDataFactory.create(
                    dynamicBundle = dynamicBundle,
                    typography = typography,
                    premiumLabels = premiumLabels,
                ),
            )
        }
    }
}
