/*
 * Builds the push banner's view data, applying brand-specific styling from the injected DpgBrand.
 * Each invoke call assembles button and message view data and adds the shared neutral_500 border
 * colour. Font family, button shape, button border colour and button text weight are each chosen
 * per brand. Every other value is fixed.
 */
package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor
import javax.inject.Inject

internal class EditionPushBannerViewDataMapper @Inject constructor(
    private val dpgBrand: DpgBrand,
) {
    /**
     * A null messageText yields MessageViewData with a null text, while the style and colour are
     * still set.
     */
    operator fun invoke(
        messageText: String? = null,
    ): EditionPushBannerViewData {
        val foregroundPrimaryColor = ThemeColor.ForegroundPrimary
        val buttonViewData = EditionPushBannerViewData.ButtonViewData(
            style = buttonTextStyle,
            textColor = foregroundPrimaryColor,
            shape = getButtonShape(dpgBrand),
            borderColor = getButtonBorderColor(dpgBrand)
        )

        val messageViewData = EditionPushBannerViewData.MessageViewData(
            messageText?.let {
                RawString(messageText)
            },
            style = defaultTextStyle,
            textColor = foregroundPrimaryColor
        )

        // The arguments are positional: button, message, then the banner border colour.
        return EditionPushBannerViewData(buttonViewData, messageViewData, pushBannerBoarderColor)
    }

    private val pushBannerBoarderColor: RawColor = RawColor(
        light = AppLightColors.neutral_500,
        dark = AppDarkColors.neutral_500
    )

    /**
     * Built once per mapper. It can read defaultFontFamily here because that property is a getter
     * over the constructor-set dpgBrand and needs no earlier initialisation.
     */
    internal val defaultTextStyle = TextStyle(
        fontFamily = defaultFontFamily,
        fontSize = FontSize.x90,
        fontWeight = FontWeight.W400,
        lineHeight = LineHeight.x125
    )

    /**
     * The when is exhaustive over the five brands, so adding a brand to DpgBrand fails compilation
     * here until a font is chosen for it.
     */
    private val defaultFontFamily: FontFamily
        get() = when (dpgBrand) {
            DpgBrand.DeMorgen -> AppFontFamily.DM.museo
            DpgBrand.Parool -> AppFontFamily.PR.balto
            DpgBrand.Trouw -> AppFontFamily.TR.graphik
            DpgBrand.Humo -> AppFontFamily.HM.neue
            DpgBrand.Volkskrant -> AppFontFamily.VK.benton
        }

    /**
     * DeMorgen and Parool get square-cornered buttons. The other three brands get corners rounded
     * by Spacing.x600.
     */
    private fun getButtonShape(brand: DpgBrand): Shape = when (brand) {
        DpgBrand.DeMorgen, DpgBrand.Parool -> RectangleShape
        DpgBrand.Trouw, DpgBrand.Humo, DpgBrand.Volkskrant -> RoundedCornerShape(Spacing.x600)
    }

    /**
     * Trouw and Volkskrant reuse the same neutral_500 light/dark pair as the banner border. The
     * other brands follow the theme's foreground colour.
     */
    private fun getButtonBorderColor(brand: DpgBrand): ViewDataColor = when (brand) {
        DpgBrand.DeMorgen, DpgBrand.Parool, DpgBrand.Humo -> ThemeColor.ForegroundPrimary
        DpgBrand.Trouw, DpgBrand.Volkskrant -> RawColor(
            light = AppLightColors.neutral_500,
            dark = AppDarkColors.neutral_500
        )
    }

    /**
     * A getter, so each access builds a new style. Only the weight depends on the brand; the copy
     * then sets size, family and line height for every brand. For example, Parool gives W600 with
     * FontSize.x75, the balto family and LineHeight.x100.
     */
    private val buttonTextStyle: TextStyle
        get() {
            val style = when (dpgBrand) {
                DpgBrand.DeMorgen -> TextStyle(
                    fontWeight = FontWeight.W700
                )
                DpgBrand.Parool -> TextStyle(
                    fontWeight = FontWeight.W600
                )
                DpgBrand.Trouw -> TextStyle(
                    fontWeight = FontWeight.W600
                )
                DpgBrand.Humo -> TextStyle(
                    fontWeight = FontWeight.W700
                )
                DpgBrand.Volkskrant -> TextStyle(
                    fontWeight = FontWeight.W700
                )
            }
            return style.copy(
                fontSize = FontSize.x75,
                fontFamily = defaultFontFamily,
                lineHeight = LineHeight.x100,
            )
        }
}
