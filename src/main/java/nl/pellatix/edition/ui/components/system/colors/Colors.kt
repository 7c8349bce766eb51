/*
 * Holds one resolved color for each of the sixteen roles the app theme uses. lightColors and
 * darkColors build it, and toColorSchemes maps part of it onto a Material 3 ColorScheme.
 */
package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color

data class Colors(
    val primary: Color,
    val secondary: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val backgroundPrimary: Color,
    val foregroundPrimary: Color,
    val loadingPrimary: Color,
    val loadingSecondary: Color,
    val dividerPrimary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val buttonBorder: Color,
    val buttonBorderDisabled: Color,
    val surface: Color,
    val onSurface: Color,
    val linkPrimary: Color,
)
