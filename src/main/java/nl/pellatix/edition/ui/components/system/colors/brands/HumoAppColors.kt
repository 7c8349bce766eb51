package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Humo light palette: torchRed500 for plum and the darker torchRed600 for accessibility.
 */
internal val humoLightColors =
  lightColors(
    plum = AppLightColors.torchRed500,
    parsley = AppLightColors.neutral_100,
    accessibility = AppLightColors.torchRed600,
  )

/**
 * Only accessibility is overridden here; every other Humo dark color is the darkColors default.
 */
internal val humoDarkColors =
  darkColors(
    accessibility = AppDarkColors.torchRed600,
  )
