package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Trouw light uses endeavour500 for both plum and accessibility, so the two colors match.
 */
internal val trouwLightColors =
  lightColors(
    plum = AppLightColors.endeavour500,
    parsley = AppLightColors.neutral_100,
    accessibility = AppLightColors.endeavour500,
  )

/**
 * In dark mode accessibility moves to endeavour900, and plumContrast is set to neutral_100.
 */
internal val trouwDarkColors =
  darkColors(
    plum = AppDarkColors.endeavour500,
    plumContrast = AppDarkColors.neutral_100,
    parsley = AppDarkColors.neutral_1000,
    accessibility = AppDarkColors.endeavour900,
  )
