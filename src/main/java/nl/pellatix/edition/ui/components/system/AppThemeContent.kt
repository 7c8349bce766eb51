package nl.pellatix.edition.ui.components.system

import androidx.compose.runtime.Composable

/**
 * Composable content that applies the default system bar colors.
 */

val AppThemeContent: @Composable () -> Unit = {
    ApplySystemBarColors()
}
