/*
 * Builds the push box heading for the injected brand: the styled title text and the space above
 * it. invoke combines the two brand-specific choices into a PushBoxTitleViewData. Each brand gets
 * its own font family, weight, size and line height, and only some brands uppercase the text or
 * set a colour. Each brand choice is an exhaustive when with no else branch, so a new brand must
 * be handled in both functions.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

internal class PushBoxTitleMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    operator fun invoke(title: String) = PushBoxTitleViewData(
        title = getTitle(brand, title),
        topPadding = getTopPadding(brand),
    )

    /**
     * Takes the brand as a parameter that shadows the property; invoke passes the same injected
     * value. Only Humo sets a colour; the other brands leave the colour argument out, so the
     * StyleableViewDataString default applies.
     */
    private fun getTitle(brand: DpgBrand, text: String): StyleableViewDataString {
        return when(brand) {
            // Volkskrant uppercases the title and uses bold text at FontSize.x90.
            Volkskrant -> StyleableViewDataString(
                text = RawString(text, ViewDataString.StylingOptions.Uppercase),
                style = ResponsiveTextStyle(
                    compact = TextStyle(
                        fontFamily = AppFontFamily.VK.benton,
                        fontWeight = FontWeight.Bold,
                        lineHeight = LineHeight.x100,
                        fontSize = FontSize.x90,
                    )
                )
            )
            // Parool is the only italic title, and it uses the largest size here, FontSize.x500.
            Parool -> StyleableViewDataString(
                text = RawString(text),
                style = ResponsiveTextStyle(
                    compact = TextStyle(
                        fontFamily = AppFontFamily.PR.quarto,
                        lineHeight = LineHeight.x100,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Italic,
                        fontSize = FontSize.x500,
                    )
                )
            )
            // De Morgen uses the heaviest weight (Black) and a taller line height (x125) than the
            // other brands.
            DeMorgen -> StyleableViewDataString(
                text = RawString(text),
                style = ResponsiveTextStyle(
                    compact = TextStyle(
                        fontFamily = AppFontFamily.DM.museo,
                        lineHeight = LineHeight.x125,
                        fontWeight = FontWeight.Black,
                        fontStyle = FontStyle.Normal,
                        fontSize = FontSize.x100,
                    ),
                ),
            )
            // Trouw shows the text as given, semi-bold at FontSize.x100.
            Trouw -> StyleableViewDataString(
                text = RawString(text),
                style = ResponsiveTextStyle(
                    compact = TextStyle(
                        fontFamily = AppFontFamily.TR.graphik,
                        lineHeight = LineHeight.x100,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = FontSize.x100,
                    ),
                ),
            )
            // Humo uppercases the title, uses FontSize.x450 and sets a red colour with different
            // shades for the light and dark themes.
            Humo ->
                StyleableViewDataString(
                    text = RawString(text, ViewDataString.StylingOptions.Uppercase),
                    style = ResponsiveTextStyle(
                        compact = TextStyle(
                            fontFamily = AppFontFamily.HM.swiss,
                            fontWeight = FontWeight.Bold,
                            lineHeight = LineHeight.x100,
                            fontSize = FontSize.x450,
                        )
                    ),
                    color = RawColor(
                        light = AppLightColors.torchRed500,
                        dark = AppDarkColors.torchRed600,
                    )
                )
        }
    }

    /**
     * Parool is the only brand with extra space above the title (Spacing.x100); all others get
     * Spacing.x000.
     */
    private fun getTopPadding(brand: DpgBrand) = when (brand) {
        Volkskrant, Trouw, DeMorgen, Humo -> ResponsiveDimension(compact = Spacing.x000)
        Parool -> ResponsiveDimension(compact = Spacing.x100)
    }
}
