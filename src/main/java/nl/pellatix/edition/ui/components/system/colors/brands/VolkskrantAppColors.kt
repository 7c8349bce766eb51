package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Volkskrant light palette: cerulean500 for plum and the darker cerulean700 for accessibility.
 */
internal val volkskrantLightColors =
  lightColors(
    plum = AppLightColors.cerulean500,
    parsley = AppLightColors.neutral_100,
    accessibility = AppLightColors.cerulean700,
  )

/**
 * In dark mode plum moves to cerulean600, and accessibility stays cerulean700.
 */
internal val volkskrantDarkColors =
  darkColors(
    plum = AppDarkColors.cerulean600,
    parsley = AppDarkColors.neutral_1000,
    accessibility = AppDarkColors.cerulean700,
  )
