/*
 * Chooses the premium label for the injected brand from a premium flag. Non-premium content,
 * DeMorgen, Humo and Trouw get PremiumLabelViewData.None. Parool gets an image label and
 * Volkskrant gets a tinted icon label.
 */
package nl.pellatix.edition.ui.components.label.premium

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class PremiumLabelViewDataMapper @Inject constructor(
    val brand: DpgBrand,
) {

    operator fun invoke(
        isPremium: Boolean,
        contentDescription: ViewDataString,
        adLabelColor: Color? = null,
    ): PremiumLabelViewData {
        // The when has no else branch, so it must name every DpgBrand value, and a new brand needs
        // its own branch here.
        return if (isPremium) {
            when (brand) {
                DpgBrand.DeMorgen -> PremiumLabelViewData.None
                DpgBrand.Humo -> PremiumLabelViewData.None
                // Parool's placeholder width comes from the FontSize scale, while Volkskrant uses
                // a fixed 30.sp.
                DpgBrand.Parool -> PremiumLabelViewData.PremiumLabel.PremiumLabelImage(
                    contentDescription = contentDescription,
                    iconRes = R.drawable.ic_premium_label_parool,
                    placeholderWidth = FontSize.X800,
                    textBaselineShift = 0.11f,
                )

                DpgBrand.Trouw -> PremiumLabelViewData.None
                // When adLabelColor is given it tints the icon in both light and dark themes; when
                // it is null, each theme falls back to its own neutral_1000.
                DpgBrand.Volkskrant -> PremiumLabelViewData.PremiumLabel.PremiumLabelIcon(
                    iconRes = R.drawable.ic_premium_label_vk,
                    tint = RawColor(
                        light = adLabelColor ?: AppLightColors.neutral_1000,
                        dark = adLabelColor ?: AppDarkColors.neutral_1000,
                    ),
                    textBaselineShift = 0.1f,
                    placeholderWidth = 30.sp,
                    contentDescription = contentDescription,
                )
            }
        } else {
            PremiumLabelViewData.None
        }
    }
}
