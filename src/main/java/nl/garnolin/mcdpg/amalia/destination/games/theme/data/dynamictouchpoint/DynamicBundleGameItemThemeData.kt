package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Theme for one game entry inside a dynamic bundle; premiumLabelRes is an Android string resource
 * id, not the label text.
 */
internal data class DynamicBundleGameItemThemeData(
    val textStyles: TextStyles,
    @StringRes val premiumLabelRes: Int,
) {

    internal data class TextStyles(
        val title: TextStyle,
    )

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        @Suppress("MaxLineLength")
        fun create(
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle,
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels,
        ): DynamicBundleGameItemThemeData {
            // Title colour comes from the bundle's text colour, the same source as the bundle
            // subtitle, so the two change together. Only the font family comes from the typography
            // (body font, Roboto passed as fallback); the 18sp size and 21sp line height are fixed
            // here.
            return DynamicBundleGameItemThemeData(
                premiumLabelRes = premiumLabels.gameListItem,
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(dynamicBundle.colors.text),
                        fontSize = 18.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(
                            resId = typography.body.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
            )
        }
    }
}
