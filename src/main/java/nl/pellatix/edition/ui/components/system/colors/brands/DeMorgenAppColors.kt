package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * De Morgen light palette: crimson for primary, with the darker crimson700 as the linkPrimary color
 * and neutral_100 for secondary.
 */
internal val deMorgenLightColors =
  lightColors(
    primary = AppLightColors.crimson600,
    secondary = AppLightColors.neutral_100,
    linkPrimary = AppLightColors.crimson700,
  )

/**
 * Dark variant: primary moves to crimson500, secondary flips to neutral_1000, and linkPrimary keeps
 * crimson700.
 */
internal val deMorgenDarkColors =
  darkColors(
    primary = AppDarkColors.crimson500,
    secondary = AppDarkColors.neutral_1000,
    linkPrimary = AppDarkColors.crimson700,
  )
