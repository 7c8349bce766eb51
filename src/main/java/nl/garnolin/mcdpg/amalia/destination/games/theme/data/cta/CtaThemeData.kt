/*
 * Turns the theme's primary and secondary call-to-action button settings into ButtonThemeData for
 * Compose. Factory.create calls one private builder twice, once for each button, with the same
 * typography. As a result the two buttons differ only in colours, corner radius and
 * capitalisation, and they share a fixed 14sp W700 label style in the title font. The builder
 * lives in the companion object, so it has no implicit receiver and reaches the color and font
 * factories through the Factory instance passed to it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Holds the two resolved call-to-action button styles.
 */
data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData
) {
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        companion object {
            /**
             * Builds every field of one ButtonThemeData from a single theme button entry, using
             * the given factory's converters.
             */
            private fun createButtonThemeData(
                factory: Factory,
                typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
                button: MCDPGGamesDestinationThemes.GamesDestinationTheme.Button
            ): ButtonThemeData {
                val colors = ButtonThemeData.Colors(
                    background = factory.colorFactory.create(button.colors.background),
                    border = factory.colorFactory.create(button.colors.border),
                    label = factory.colorFactory.create(button.colors.label)
                )
                val cornerRadius = button.cornerRadius
                // The when is exhaustive, so adding a theme capitalisation value breaks
                // compilation until it is mapped here; NoTransform becomes NoTransformation.
                val capitalisation = when (button.capitalisation) {
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                }
                // The label colour is created again from button.colors.label, the same source as
                // colors.label, so the text colour matches the label colour. For example, 14sp
                // with a 21sp line height gives 1.5 spacing. The font comes from the title font,
                // not the body font, with FontFamilyDefaults.roboto as the second argument.
                val textStyle = TextStyle(
                    color = factory.colorFactory.create(button.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = factory.fontFamilyFactory.create(
                        typography.title.font,
                        FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )

                return ButtonThemeData(
                    colors = colors,
                    cornerRadius = cornerRadius,
                    capitalisation = capitalisation,
                    textStyle = textStyle
                )
            }
        }

        /**
         * Only the button entry changes between the two calls; typography is shared.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            cta: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta
        ): CtaThemeData {
            return CtaThemeData(
                primary = createButtonThemeData(
                    factory = this,
                    typography = typography,
                    button = cta.primary
                ),
                secondary = createButtonThemeData(
                    factory = this,
                    typography = typography,
                    button = cta.secondary
                )
            )
        }
    }
}
