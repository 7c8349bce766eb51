/*
 * Holds brand-dependent styling for the onboarding dialog buttons. Each of the five color
 * functions returns a RawColor only for DpgBrand.Volkskrant, with a light and a dark palette entry
 * of the same neutral step, and returns null for every other brand. The next button and the
 * previous button use the same two steps with background and text swapped, so each text color is
 * the other button's background. toButtonTextStyle is used for all three button labels.
 */
@file:JvmName("OnboardingDialogViewDataMapperKt")

package nl.pellatix.edition.feature.component.onboarding.dialog.converter

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * For DpgBrand.Volkskrant, the next button background is neutral_1000, which is the same step as
 * the previous button's text.
 */
fun DpgBrand.toNextButtonOverrideBackgroundColor(): ViewDataColor? {
    return when (this) {
        DpgBrand.Volkskrant -> {
            RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        }
        else -> null
    }
}
/**
 * For DpgBrand.Volkskrant, the previous button background is neutral_100, which is the same step
 * as the next button's text.
 */
fun DpgBrand.toPreviousButtonOverrideBackgroundColor(): ViewDataColor? {
    return when (this) {
        DpgBrand.Volkskrant -> {
            RawColor(
                light = AppLightColors.neutral_100,
                dark = AppDarkColors.neutral_100
            )
        }
        else -> null
    }
}
/**
 * This color is also applied to the skip button text, because OnboardingDialogViewDataMapper
 * reuses it for lastButtonText.
 */
fun DpgBrand.toNextButtonOverrideTextColor(): ViewDataColor? {
    return when (this) {
        DpgBrand.Volkskrant -> {
            RawColor(
                light = AppLightColors.neutral_100,
                dark = AppDarkColors.neutral_100
            )
        }
        else -> null
    }
}
/**
 * For DpgBrand.Volkskrant, returns neutral_1000 so the previous button text contrasts with its
 * neutral_100 background.
 */
fun DpgBrand.toPreviousButtonOverrideTextColor(): ViewDataColor? {
    return when (this) {
        DpgBrand.Volkskrant -> {
            RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        }
        else -> null
    }
}
/**
 * Only the previous button has a border color; the view data has no next button border field.
 */
fun DpgBrand.toPreviousButtonOverrideBorderColor(): ViewDataColor? {
    return when (this) {
        DpgBrand.Volkskrant -> {
            RawColor(
                light = AppLightColors.neutral_600,
                dark = AppDarkColors.neutral_600
            )
        }
        else -> null
    }
}

/**
 * Has the same size, line height and font choice as the item title style, but uses weight W700
 * instead of Normal.
 */
fun DpgBrand.toButtonTextStyle() = TextStyle(
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.W700,
        fontStyle = FontStyle.Normal,
        fontFamily = when (this) {
            // This branch must stay in step with the title font choice in
            // OnboardingDialogItemViewDataMapper, or buttons and titles will use different
            // families for DpgBrand.Humo.
            DpgBrand.Humo -> AppFontFamily.HM.neue
            else -> AppFontFamily.primary(this)
        }
    )
