/*
 * Builds a GamesBrandStyle from a brand and two font ids, deriving both color sets and the premium
 * icon from the brand and filling unspecified radii and image sizes from defaults. Unspecified
 * secondary radii copy their primary, and the dialog radius copies the spotlight primary, so one
 * argument can shape several buttons.
 */
@file:JvmName("GamesBrandStyleKt")

package nl.pellatix.edition.entertainment.ui.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.entertainment.R

fun defaultGamesBrandStyle(
    brand: DpgBrand,
    titleFont: Int,
    bodyFont: Int,
    buttonsCtaPrimaryCornerRadius: Float = 0f,
    buttonsCtaSecondaryCornerRadius: Float = buttonsCtaPrimaryCornerRadius,
    buttonsSpotlightPrimaryCornerRadius: Float = 0f,
    buttonsSpotlightSecondaryCornerRadius: Float = buttonsSpotlightPrimaryCornerRadius,
    buttonsDialogPrimaryCornerRadius: Float = buttonsSpotlightPrimaryCornerRadius,
    spotlightImageSizeDp: Int = 180,
    spotlightImageLargeSizeDp: Int = 240,
) = GamesBrandStyle(
    lightColors = brand.toGamesBrandedLightColors(),
    darkColors = brand.toGamesBrandedDarkColors(),
    titleFont = titleFont,
    bodyFont = bodyFont,
    buttonsCtaPrimaryCornerRadius = buttonsCtaPrimaryCornerRadius,
    buttonsCtaSecondaryCornerRadius = buttonsCtaSecondaryCornerRadius,
    buttonsDialogPrimaryCornerRadius = buttonsDialogPrimaryCornerRadius,
    buttonsSpotlightPrimaryCornerRadius = buttonsSpotlightPrimaryCornerRadius,
    buttonsSpotlightSecondaryCornerRadius = buttonsSpotlightSecondaryCornerRadius,
    spotlightImageSizeDp = spotlightImageSizeDp,
    spotlightImageLargeSizeDp = spotlightImageLargeSizeDp,
    premiumLabelIcon = brand.toGamesPremiumIconOrEmpty(),
)

fun DpgBrand.toGamesPremiumIconOrEmpty(): GamesBrandStyle.PremiumLabelIcon =
    when (this) {
        DpgBrand.Volkskrant, DpgBrand.Trouw, DpgBrand.Humo, DpgBrand.DeMorgen -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_games_premium_label_light,
            R.drawable.ic_games_premium_label_dark,
        )
        // Parool passes one drawable, which is then used for light and dark alike.
        DpgBrand.Parool -> GamesBrandStyle.PremiumLabelIcon(
            R.drawable.ic_premium_label_parool,
        )
    }
