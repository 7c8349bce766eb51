/*
 * Builds the complete visual theme for a games destination dialog by drawing on several theme
 * sections. Branding supplies the logo icon and its colour, feedback supplies the feedback icon,
 * and typography supplies the fonts. The dialog primary button supplies the button style, and an
 * already built ColorPalette supplies the title and message text colours. Factory.create assembles
 * the nested Icons, Colors, TextStyles and ButtonThemeData in a single expression. Text colours
 * are taken from the palette as ready Color values, while the logo and button colours are
 * converted from raw theme values through ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Groups the dialog's icons, logo tint, text styles and single button style.
 */
data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData
) {
    /**
     * These are drawable resource ids. The logo is nullable and copied unchanged from
     * branding.icons.logo, while the feedback icon is required.
     */
    data class Icons(
        @DrawableRes val logo: Int?,
        @DrawableRes val feedback: Int
    )

    /**
     * Contains only the logo tint, converted from the branding primary colour.
     */
    data class Colors(
        val logo: Color
    )

    /**
     * Holds the centred title and message styles.
     */
    data class TextStyles(
        val title: TextStyle,
        val message: TextStyle
    )

    /**
     * Holds the converters that turn raw theme colour and font values into Compose types.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        /**
         * The named argument colors = Colors(...) does not shadow the ColorPalette parameter
         * colors, so colors.titleText and colors.bodyText below read the palette.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            buttons: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
            colors: ColorPalette
        ): DialogThemeData {
            // The title is 21sp W700 with a 24sp line height in the title font; the message is
            // 14sp W400 with a 20sp line height in the body font; both are centred. Only
            // buttons.dialog.primary feeds the button. Its label colour is created twice from the
            // same theme value, once for ButtonThemeData.Colors and once for the text style. That
            // style uses the body font at W800, whereas call-to-action labels use the title font
            // at W700.
            return DialogThemeData(
                icons = Icons(
                    logo = branding.icons.logo,
                    feedback = feedback.icons.feedback
                ),
                colors = Colors(
                    logo = colorFactory.create(branding.colors.primary)
                ),
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colors.titleText,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    ),
                    message = TextStyle(
                        color = colors.bodyText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(
                            typography.body.font,
                            FontFamilyDefaults.roboto
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                ),
                button = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(
                            buttons.dialog.primary.colors.background
                        ),
                        border = colorFactory.create(buttons.dialog.primary.colors.border),
                        label = colorFactory.create(buttons.dialog.primary.colors.label)
                    ),
                    cornerRadius = buttons.dialog.primary.cornerRadius,
                    capitalisation = when (buttons.dialog.primary.capitalisation) {
                        // The when is exhaustive, so a new theme capitalisation value must be
                        // mapped here before the code compiles.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        // The theme's NoTransform maps to ButtonThemeData's NoTransformation.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(buttons.dialog.primary.colors.label),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W800,
                        fontFamily = fontFamilyFactory.create(
                            typography.body.font,
                            FontFamilyDefaults.roboto
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
            )
        }
    }
}
