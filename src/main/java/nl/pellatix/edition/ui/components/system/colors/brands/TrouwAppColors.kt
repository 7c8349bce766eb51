package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Trouw light uses endeavour500 for both primary and linkPrimary, so the two colors match.
 */
internal val trouwLightColors =
  lightColors(
    primary = AppLightColors.endeavour500,
    secondary = AppLightColors.neutral_100,
    linkPrimary = AppLightColors.endeavour500,
  )

/**
 * In dark mode linkPrimary moves to endeavour900, and onPrimary is set to neutral_100.
 */
internal val trouwDarkColors =
  darkColors(
    primary = AppDarkColors.endeavour500,
    onPrimary = AppDarkColors.neutral_100,
    secondary = AppDarkColors.neutral_1000,
    linkPrimary = AppDarkColors.endeavour900,
  )
