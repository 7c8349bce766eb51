/*
 * Builds the app's Colors palettes and turns them into Material 3 color schemes. lightColors and
 * darkColors give every role a default from the matching neutral palette, so callers override only
 * the roles they need. toColorSchemes reads LocalDarkMode during composition and picks the dark or
 * light conversion. Both conversions map the same subset of roles and leave every other
 * ColorScheme slot at the library's defaults.
 */
@file:JvmName("ColorsKt")

package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.ui.components.system.LocalDarkMode
import nl.pellatix.edition.viewdata.RawColor

/**
 * Each half uses neutral_1000 of its own palette, the same step textPrimary defaults to in either
 * mode.
 */
val defaultTextColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000,
)

/**
 * Every parameter has a light default, so lightColors() with no arguments gives the full light
 * theme, and named arguments replace single roles while leaving the rest untouched.
 */
fun lightColors(
    primary: Color = AppLightColors.neutral_1000,
    secondary: Color = AppLightColors.neutral_100,
    onPrimary: Color = AppLightColors.neutral_1000,
    onSecondary: Color = AppLightColors.neutral_1000,
    backgroundPrimary: Color = AppLightColors.neutral_100,
    foregroundPrimary: Color = AppLightColors.neutral_1000,
    dividerPrimary: Color = AppLightColors.neutral_500,
    loadingPrimary: Color = AppLightColors.neutral_400,
    loadingSecondary: Color = AppLightColors.neutral_700,
    textPrimary: Color = AppLightColors.neutral_1000,
    textSecondary: Color = AppLightColors.neutral_700,
    buttonBorder: Color = AppLightColors.neutral_700,
    buttonBorderDisabled: Color = AppLightColors.neutral_400,
    surface: Color = AppLightColors.neutral_100,
    onSurface: Color = AppLightColors.neutral_1000,
    linkPrimary: Color = AppLightColors.neutral_1000,
) = Colors(
    primary = primary,
    secondary = secondary,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    backgroundPrimary = backgroundPrimary,
    foregroundPrimary = foregroundPrimary,
    loadingPrimary = loadingPrimary,
    loadingSecondary = loadingSecondary,
    dividerPrimary = dividerPrimary,
    textPrimary = textPrimary,
    textSecondary = textSecondary,
    buttonBorder = buttonBorder,
    buttonBorderDisabled = buttonBorderDisabled,
    surface = surface,
    onSurface = onSurface,
    linkPrimary = linkPrimary,
)

/**
 * Mirrors lightColors with dark-palette defaults. Apart from the palette, only secondary
 * (neutral_200 instead of neutral_100) and surface (neutral_400 instead of neutral_100) pick
 * different steps.
 */
fun darkColors(
    primary: Color = AppDarkColors.neutral_1000,
    secondary: Color = AppDarkColors.neutral_200,
    onPrimary: Color = AppDarkColors.neutral_1000,
    onSecondary: Color = AppDarkColors.neutral_1000,
    backgroundPrimary: Color = AppDarkColors.neutral_100,
    foregroundPrimary: Color = AppDarkColors.neutral_1000,
    dividerPrimary: Color = AppDarkColors.neutral_500,
    loadingPrimary: Color = AppDarkColors.neutral_400,
    loadingSecondary: Color = AppDarkColors.neutral_700,
    textPrimary: Color = AppDarkColors.neutral_1000,
    textSecondary: Color = AppDarkColors.neutral_700,
    buttonBorder: Color = AppDarkColors.neutral_700,
    buttonBorderDisabled: Color = AppDarkColors.neutral_400,
    surface: Color = AppDarkColors.neutral_400,
    onSurface: Color = AppDarkColors.neutral_1000,
    linkPrimary: Color = AppDarkColors.neutral_1000
) = Colors(
    primary = primary,
    secondary = secondary,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    backgroundPrimary = backgroundPrimary,
    foregroundPrimary = foregroundPrimary,
    loadingPrimary = loadingPrimary,
    loadingSecondary = loadingSecondary,
    dividerPrimary = dividerPrimary,
    textPrimary = textPrimary,
    textSecondary = textSecondary,
    buttonBorder = buttonBorder,
    buttonBorderDisabled = buttonBorderDisabled,
    surface = surface,
    onSurface = onSurface,
    linkPrimary = linkPrimary,
)

/**
 * Must run inside composition because it reads LocalDarkMode.current, and a change to that local
 * recomposes the caller with the other scheme.
 */
@Composable
fun Colors.toColorSchemes(): ColorScheme = when (LocalDarkMode.current) {
    true -> this.toDarkColorScheme()
    false -> this.toLightColorScheme()
}

/**
 * Only the primary, secondary, background and surface roles are mapped. Roles such as textPrimary,
 * loadingPrimary or buttonBorder never reach the ColorScheme, and slots like tertiary or error
 * keep the lightColorScheme defaults.
 */
fun Colors.toLightColorScheme(): ColorScheme {
    // backgroundPrimary feeds primaryContainer, background and surfaceTint, and foregroundPrimary
    // feeds both matching content colors, so changing either one shifts several Material slots at
    // once.
    return lightColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = backgroundPrimary,
        onPrimaryContainer = foregroundPrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        background = backgroundPrimary,
        onBackground = foregroundPrimary,
        // This is the background color for most components. e.g. ElevatedCard, Surface
        surface = surface,
        onSurface = onSurface,
        // defines the tint color of a surface
        surfaceTint = backgroundPrimary,
    )
}

/**
 * Uses the same mapping as toLightColorScheme, so edit the two together. Only the unmapped slots
 * differ, because they take the darkColorScheme defaults.
 */
fun Colors.toDarkColorScheme(): ColorScheme {
    return darkColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = backgroundPrimary,
        onPrimaryContainer = foregroundPrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        background = backgroundPrimary,
        onBackground = foregroundPrimary,
        // This is the background color for most components. e.g. ElevatedCard, Surface
        surface = surface,
        onSurface = onSurface,
        // defines the tint color of a surface
        surfaceTint = backgroundPrimary,
    )
}
