package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Volkskrant light palette: cerulean500 for primary and the darker cerulean700 for linkPrimary.
 */
internal val volkskrantLightColors =
  lightColors(
    primary = AppLightColors.cerulean500,
    secondary = AppLightColors.neutral_100,
    linkPrimary = AppLightColors.cerulean700,
  )

/**
 * In dark mode primary moves to cerulean600, and linkPrimary stays cerulean700.
 */
internal val volkskrantDarkColors =
  darkColors(
    primary = AppDarkColors.cerulean600,
    secondary = AppDarkColors.neutral_1000,
    linkPrimary = AppDarkColors.cerulean700,
  )
