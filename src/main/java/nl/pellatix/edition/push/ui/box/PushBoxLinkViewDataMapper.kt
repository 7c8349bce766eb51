/*
 * Decides whether the push box shows a link about the system push settings and, if it does, builds
 * its text and icon styling. The caller passes only a hidden flag; everything else in the Shown
 * state is fixed apart from the text style, which depends on the injected brand. The link text
 * colour and the icon tint use the same crimson pair for light and dark themes.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString

internal class PushBoxLinkViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Returns Hidden when isHidden is true; otherwise it returns a Shown state whose text is a
     * fixed string resource.
     */
    operator fun invoke(
        isHidden: Boolean,
    ) = when {
        isHidden -> PushBoxLinkViewState.Hidden
        else -> {
            PushBoxLinkViewState.Shown(
                linkText = StyleableViewDataString(
                    text = ResourceString(R.string.Menu_pushSettings_systemSettings_error),
                    style = ResponsiveTextStyle(
                        compact = getPushSettingsLinkText(),
                    ),
                    color = RawColor(
                        light = AppLightColors.alizaranCrimson600,
                        dark = AppDarkColors.crimson600,
                    ),
                ),
                iconTint = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.crimson600,
                ),
            )
        }
    }

    /**
     * Every brand uses FontSize.x80; only the line height, weight and family differ. Volkskrant,
     * Parool and De Morgen use x140, Trouw uses x150 and Humo uses x125. The when has no else
     * branch, so a new brand must be added here before the code compiles.
     */
    private fun getPushSettingsLinkText() = when (brand) {
        Volkskrant ->
            TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = FontSize.x80,
                lineHeight = LineHeight.x140,
                fontFamily = AppFontFamily.VK.benton,
            )

        Trouw ->
            TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = FontSize.x80,
                lineHeight = LineHeight.x150,
                fontFamily = AppFontFamily.TR.graphik,
            )

        Parool ->
            TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = FontSize.x80,
                lineHeight = LineHeight.x140,
                fontFamily = AppFontFamily.PR.balto,
            )

        // De Morgen is the only brand with the lighter W300 weight for this link.
        DeMorgen ->
            TextStyle(
                fontWeight = FontWeight.W300,
                fontSize = FontSize.x80,
                lineHeight = LineHeight.x140,
                fontFamily = AppFontFamily.DM.museo,
            )

        Humo ->
            TextStyle(
                fontWeight = FontWeight.W400,
                fontSize = FontSize.x80,
                lineHeight = LineHeight.x125,
                fontFamily = AppFontFamily.HM.neue,
            )
    }
}
