package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

public data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData,
) {

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {

        /**
         * Both title and label take the typography's title font and fall back to Roboto, so
         * changing the title font also changes the labels. Line heights give ratios of about 1.18
         * for titles (26/22) and 1.5 for labels (18/12). Dimensions are rebuilt from the provider
         * on every call.
         */
        fun create(
            branding: GamesDestinationTheme.Branding,
            typography: GamesDestinationTheme.Typography,
        ): HomeNewsItemsThemeData =
            HomeNewsItemsThemeData(
                newsItem =
                    NewsItemThemeData(
                        dimensions = dimensionsFactory.create(),
                        colors =
                            NewsItemThemeData.Colors(
                                labelBackground = colorFactory.create(branding.colors.primary),
                                gradientOverlayBase = AmaliaColors.MineShaft,
                            ),
                        textStyles =
                            NewsItemThemeData.TextStyles(
                                title =
                                    TextStyle(
                                        fontFamily =
                                            fontFamilyFactory.create(
                                                resId = typography.title.font,
                                                default = FontFamilyDefaults.roboto,
                                            ),
                                        color = AmaliaColors.White,
                                        fontSize = 22.sp,
                                        lineHeight = 26.sp,
                                    ),
                                label =
                                    TextStyle(
                                        fontFamily =
                                            fontFamilyFactory.create(
                                                resId = typography.title.font,
                                                default = FontFamilyDefaults.roboto,
                                            ),
                                        color = AmaliaColors.White,
                                        fontSize = 12.sp,
                                        lineHeight = 18.sp,
                                    ),
                            ),
                    ),
            )
    }

    /**
     * Holds everything one news item needs to render: dimensions for the current screen size, plus
     * its colours and text styles.
     */
    public data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles,
    ) {

        /**
         * labelBackground is the only branded colour, taken from the branding's primary colour.
         * When built by the factory, gradientOverlayBase is always mineShaft.
         */
        public data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color,
        )

        /**
         * The factory builds both styles as white text, so they do not depend on the branding
         * colours.
         */
        public data class TextStyles(
            val title: TextStyle,
            val label: TextStyle,
        )
    }
}
