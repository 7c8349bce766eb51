/*
 * Maps each brand to its games style by calling defaultGamesBrandStyle with that brand's font pair
 * and only the corner radii that differ from the defaults.
 */
@file:JvmName("GamesBrandedStylesKt")

package nl.pellatix.edition.entertainment.ui.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.entertainment.R

fun DpgBrand.toGamesBrandedStyle(): GamesBrandStyle = when (this) {
    DpgBrand.Volkskrant -> defaultGamesBrandStyle(
        brand = this,
        titleFont = R.font.benton_sans_bold,
        bodyFont = R.font.benton_sans_light,
        buttonsCtaPrimaryCornerRadius = 44f,
        buttonsSpotlightPrimaryCornerRadius = 44f,
    )
    // Only the spotlight primary is set, so the spotlight secondary and dialog radii follow at 40f
    // while both CTA radii stay at 0f.
    DpgBrand.Trouw -> defaultGamesBrandStyle(
        brand = this,
        titleFont = R.font.graphik_semibold,
        bodyFont = R.font.graphik_regular,
        buttonsSpotlightPrimaryCornerRadius = 40f,
    )
    DpgBrand.Humo -> defaultGamesBrandStyle(
        brand = this,
        titleFont = R.font.neue_haas_grotesk_text_pro_bold,
        bodyFont = R.font.neue_haas_grotesk_text_pro_medium,
        buttonsCtaPrimaryCornerRadius = 20f,
        buttonsSpotlightPrimaryCornerRadius = 50f,
    )
    // With no radii given, every button radius is 0f and spotlight images keep the 180 and 240 dp
    // defaults.
    DpgBrand.DeMorgen -> defaultGamesBrandStyle(
        brand = this,
        titleFont = R.font.museo_sans_700,
        bodyFont = R.font.museo_sans_300,
    )
    DpgBrand.Parool -> defaultGamesBrandStyle(
        brand = this,
        titleFont = R.font.balto_bold,
        bodyFont = R.font.balto_light,
    )
}
