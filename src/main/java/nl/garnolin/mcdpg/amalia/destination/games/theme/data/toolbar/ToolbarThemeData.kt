package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Resolved toolbar styling assembled from the branding, typography, toolbar and feedback theme
 * sections.
 */
data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons
) {

    internal data class TextStyles(
        val title: TextStyle
    )

    internal data class Colors(
        val background: Color,
        val icon: Color,
        val logo: Color
    )

    /**
     * Drawable resource ids. logo may be null when branding supplies none, while navigation and
     * feedback are always required.
     */
    internal data class Icons(
        @DrawableRes val logo: Int?,
        @DrawableRes val navigation: Int,
        @DrawableRes val feedback: Int
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * Each theme section feeds a separate part of the result. branding supplies only the logo,
         * and feedback supplies only the feedback icon.
         */
        fun create(
            branding: Branding,
            typography: Typography,
            toolbar: Toolbar,
            feedback: Feedback
        ): ToolbarThemeData = ToolbarThemeData(
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(toolbar.colors.title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 24.sp
                )
            ),
            colors = Colors(
                background = colorFactory.create(toolbar.colors.background),
                icon = colorFactory.create(toolbar.colors.icon),
                logo = colorFactory.create(toolbar.colors.icon)
            ),
            icons = Icons(
                logo = branding.icons.logo,
                navigation = toolbar.icons.navigation,
                feedback = feedback.icons.feedback
            )
        )
    }
}
