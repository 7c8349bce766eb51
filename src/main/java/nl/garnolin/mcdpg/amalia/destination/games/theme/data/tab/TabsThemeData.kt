package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Resolved styling for the two tab states. Factory builds it from the theme's typography and tab
 * colours.
 */
data class TabsThemeData(
    val selected: Tab,
    val default: Tab
) {

    internal data class Tab(
        val textStyles: TextStyles,
        val colors: Colors
    ) {

        internal data class TextStyles(
            val label: TextStyle
        )

        /**
         * label holds the same colour as the one set in TextStyles.label, since both come from the
         * same TabColors.label.
         */
        internal data class Colors(
            val label: Color,
            val underline: Color
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * selected is built from tabs.active and default from tabs.inactive. Both states share the
         * same typography.
         */
        fun create(
            typography: Typography,
            tabs: Tabs
        ): TabsThemeData = TabsThemeData(
            selected = createTab(typography, tabs.active),
            default = createTab(typography, tabs.inactive)
        )

        private fun createTab(
            typography: Typography,
            colors: TabColors
        ): Tab = Tab(
            textStyles = Tab.TextStyles(
                label = TextStyle(
                    color = colorFactory.create(colors.label),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp
                )
            ),
            colors = Tab.Colors(
                label = colorFactory.create(colors.label),
                underline = colorFactory.create(colors.underline)
            )
        )
    }
}
