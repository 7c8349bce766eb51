/*
 * Builds the banner's view data for a brand by picking a background and a text color for that
 * brand, and returns null when the banner is hidden. Neither when expression has an else branch,
 * so every DpgBrand case must be listed, and a new brand value stops them compiling until it is
 * added.
 */
package nl.pellatix.edition.ui.components.banner

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The view data is always built and then dropped by takeIf when isVisible is false, so callers get
 * null for a hidden banner and must check it before showing InformationBanner.
 */
fun createInformationBannerViewData(
    isVisible: Boolean,
    message: ViewDataString,
    brand: DpgBrand
): InformationBannerViewData? =
    InformationBannerViewData(
        message = message,
        messageBoxColor = getInformationBannerBackgroundColor(brand),
        notificationTextColor = getNotificationTextColor(brand),
    ).takeIf { isVisible }

/**
 * The dark value for every brand but Trouw is neutral_400; Trouw uses endeavour500 for both light
 * and dark.
 */
fun getInformationBannerBackgroundColor(brand: DpgBrand): ViewDataColor =
    when (brand) {
        DpgBrand.DeMorgen -> RawColor(
            light = AppLightColors.ecstasy800,
            dark = AppDarkColors.neutral_400
        )

        DpgBrand.Trouw -> RawColor(
            light = AppLightColors.endeavour500,
            dark = AppDarkColors.endeavour500
        )

        DpgBrand.Humo -> RawColor(
            light = AppLightColors.turbo200,
            dark = AppDarkColors.neutral_400
        )

        DpgBrand.Parool -> RawColor(
            light = AppLightColors.alizaranCrimson100,
            dark = AppDarkColors.neutral_400
        )

        DpgBrand.Volkskrant -> RawColor(
            light = AppLightColors.cerulean200,
            dark = AppDarkColors.neutral_400
        )
    }

/**
 * Four brands share the theme's ForegroundPrimary. Trouw's text sits on its endeavour500
 * background and uses Trouw's own onPrimary pair in both light and dark.
 */
fun getNotificationTextColor(brand: DpgBrand): ViewDataColor =
    when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Parool,
        DpgBrand.Volkskrant -> ThemeColor.ForegroundPrimary

        DpgBrand.Trouw -> RawColor(
            light = trouwLightColors.onPrimary,
            dark = trouwDarkColors.onPrimary
        )
    }
