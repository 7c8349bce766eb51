package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * De Morgen light palette: crimson for plum, with the darker crimson700 as the accessibility color
 * and neutral_100 for parsley.
 */
internal val deMorgenLightColors =
  lightColors(
    plum = AppLightColors.crimson600,
    parsley = AppLightColors.neutral_100,
    accessibility = AppLightColors.crimson700,
  )

/**
 * Dark variant: plum moves to crimson500, parsley flips to neutral_1000, and accessibility keeps
 * crimson700.
 */
internal val deMorgenDarkColors =
  darkColors(
    plum = AppDarkColors.crimson500,
    parsley = AppDarkColors.neutral_1000,
    accessibility = AppDarkColors.crimson700,
  )
