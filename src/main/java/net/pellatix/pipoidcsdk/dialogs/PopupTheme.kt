/*
 * Supplies the popup's colors: a Material light or dark palette, plus divider and hyperlink colors
 * that the Material palette lacks, carried in a composition local. PopupTheme(useDarkTheme) picks
 * both sets from one flag and provides them around MaterialTheme. PopupTheme.colors reads the
 * extra colors back inside that content.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object PopupTheme {
    /**
     * Composable getter because it reads LocalExtendedColors.current.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}

val lightColors = lightColors(
    primary = md_theme_light_primary,
    secondary = md_theme_light_secondary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onPrimary = md_theme_light_onPrimary,
    onSecondary = md_theme_light_onSecondary,
    onBackground = md_theme_light_onBackground,
    onSurface = md_theme_light_onSurface,
)

val darkColors = darkColors(
    primary = md_theme_dark_primary,
    secondary = md_theme_dark_secondary,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    onPrimary = md_theme_dark_onPrimary,
    onSecondary = md_theme_dark_onSecondary,
    onBackground = md_theme_dark_onBackground,
    onSurface = md_theme_dark_onSurface,
)

/**
 * Default used when no PopupTheme encloses the reader; it is the dark set whatever the actual
 * theme.
 */
val LocalExtendedColors = staticCompositionLocalOf<ExtendedColors> {
    ExtendedColors(
        divider = md_theme_dark_divider,
        hyperlink = md_theme_dark_hyperlink
    )
}

@Composable
fun PopupTheme(
    useDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // useDarkTheme defaults to false, so callers get light colors unless they pass true.
    val colors = if (useDarkTheme) {
        darkColors
    } else {
        lightColors
    }

    // Driven by the same flag as the Material palette, so divider and hyperlink colors always
    // match the chosen mode.
    val extendedColors = if (useDarkTheme) {
        ExtendedColors(
            divider = md_theme_dark_divider,
            hyperlink = md_theme_dark_hyperlink
        )
    } else {
        ExtendedColors(
            divider = md_theme_light_divider,
            hyperlink = md_theme_light_hyperlink
        )
    }

    // Provider wraps MaterialTheme so content sees both the Material palette and the extended
    // colors.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colors = colors,
            content = content,
        )
    }
}
