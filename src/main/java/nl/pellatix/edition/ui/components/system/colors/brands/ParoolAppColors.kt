package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Parool is the only brand that sets plumContrast, parsleyContrast and orientationKeyword. In
 * light mode parsley and parsleyContrast are both neutral_100.
 */
internal val paroolLightColors =
  lightColors(
    plum = AppLightColors.alizaranCrimson600,
    plumContrast = AppLightColors.neutral_1000,
    parsley = AppLightColors.neutral_100,
    parsleyContrast = AppLightColors.neutral_100,
    orientationKeyword = AppLightColors.neutral_1000,
    accessibility = AppLightColors.alizaranCrimson700,
  )

/**
 * Dark mode keeps plumContrast and orientationKeyword at neutral_1000, while parsleyContrast
 * changes to neutral_200.
 */
internal val paroolDarkColors =
  darkColors(
    plum = AppDarkColors.alizaranCrimson500,
    plumContrast = AppDarkColors.neutral_1000,
    parsley = AppDarkColors.neutral_1000,
    parsleyContrast = AppDarkColors.neutral_200,
    orientationKeyword = AppDarkColors.neutral_1000,
    accessibility = AppDarkColors.alizaranCrimson700,
  )
