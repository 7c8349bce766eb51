package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Humo light palette: torchRed500 for primary and the darker torchRed600 for linkPrimary.
 */
internal val humoLightColors =
  lightColors(
    primary = AppLightColors.torchRed500,
    secondary = AppLightColors.neutral_100,
    linkPrimary = AppLightColors.torchRed600,
  )

/**
 * Only linkPrimary is overridden here; every other Humo dark color is the darkColors default.
 */
internal val humoDarkColors =
  darkColors(
    linkPrimary = AppDarkColors.torchRed600,
  )
