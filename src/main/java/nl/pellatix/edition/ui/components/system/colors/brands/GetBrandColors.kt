/*
 * Maps a brand and a dark-mode flag to one of ten palettes. Both getColors overloads branch on the
 * flag and delegate to the two per-mode lookups, which return shared top-level vals.
 */
package nl.pellatix.edition.ui.components.system.colors.brands

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.LocalDarkMode

/**
 * Reads LocalDarkMode.current, so a composable using it recomposes with the other palette when
 * dark mode changes.
 */
@Composable
internal fun DpgBrand.getColors(): Colors =
  if (LocalDarkMode.current) {
    getDarkModeColors()
  } else {
    getLightModeColors()
  }

/**
 * Callable outside composition; the caller supplies the flag that the composable overload reads
 * from LocalDarkMode.
 */
internal fun DpgBrand.getColors(isDarkMode: Boolean): Colors =
  if (isDarkMode) {
    getDarkModeColors()
  } else {
    getLightModeColors()
  }

/**
 * The when has no else, so each DpgBrand needs a branch here and in getDarkModeColors before the
 * code compiles.
 */
internal fun DpgBrand.getLightModeColors(): Colors =
  when (this) {
    DpgBrand.DeMorgen -> deMorgenLightColors
    DpgBrand.Humo -> humoLightColors
    DpgBrand.Parool -> paroolLightColors
    DpgBrand.Trouw -> trouwLightColors
    DpgBrand.Volkskrant -> volkskrantLightColors
  }

internal fun DpgBrand.getDarkModeColors(): Colors =
  when (this) {
    DpgBrand.DeMorgen -> deMorgenDarkColors
    DpgBrand.Humo -> humoDarkColors
    DpgBrand.Parool -> paroolDarkColors
    DpgBrand.Trouw -> trouwDarkColors
    DpgBrand.Volkskrant -> volkskrantDarkColors
  }
