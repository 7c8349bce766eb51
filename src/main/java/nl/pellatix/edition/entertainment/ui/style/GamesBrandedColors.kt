package nl.pellatix.edition.entertainment.ui.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.brands.getDarkModeColors
import nl.pellatix.edition.ui.components.system.colors.brands.getLightModeColors

/**
 * The games colours of the brand in light mode: the games defaults with the brand's primary colour.
 */
fun DpgBrand.toGamesBrandedLightColors(): GamesBrandColors = lightColors(primaryColor = getLightModeColors().primary)

/**
 * The games colours of the brand in dark mode: the games defaults with the brand's primary colour.
 */
fun DpgBrand.toGamesBrandedDarkColors(): GamesBrandColors = darkColors(primaryColor = getDarkModeColors().primary)
