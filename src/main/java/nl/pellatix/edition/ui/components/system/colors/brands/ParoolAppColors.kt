package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Parool is the only brand that sets onPrimary, onSecondary and textPrimary. In
 * light mode onSecondary is neutral_1000 on a neutral_100 secondary.
 */
internal val paroolLightColors =
  lightColors(
    primary = AppLightColors.alizaranCrimson600,
    onPrimary = AppLightColors.neutral_1000,
    secondary = AppLightColors.neutral_100,
    onSecondary = AppLightColors.neutral_1000,
    textPrimary = AppLightColors.neutral_1000,
    linkPrimary = AppLightColors.alizaranCrimson700,
  )

/**
 * Dark mode keeps onPrimary and textPrimary at neutral_1000, while onSecondary
 * changes to neutral_200.
 */
internal val paroolDarkColors =
  darkColors(
    primary = AppDarkColors.alizaranCrimson500,
    onPrimary = AppDarkColors.neutral_1000,
    secondary = AppDarkColors.neutral_1000,
    onSecondary = AppDarkColors.neutral_200,
    textPrimary = AppDarkColors.neutral_1000,
    linkPrimary = AppDarkColors.alizaranCrimson700,
  )
