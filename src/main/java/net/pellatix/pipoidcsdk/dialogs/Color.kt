/*
 * Defines fixed light and dark palettes as Compose Color constants in 0xAARRGGBB form, all with
 * alpha FF, so fully opaque; the divider and hyperlink values match the fields of ExtendedColors.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

// Core Design System
val md_theme_light_primary = Color(0xFFFABB22)
val md_theme_light_onPrimary = Color(0xFF000000)

val md_theme_light_secondary = Color(0xFFFFFFFF)
val md_theme_light_onSecondary = Color(0xFF000000)

val md_theme_light_background = Color(0xFFFFFFFF)
val md_theme_light_onBackground = Color(0xFF000000)

val md_theme_light_surface = Color(0xFFFFFFFF)
val md_theme_light_onSurface = Color(0xFF000000)

// Extended Design System
val md_theme_light_divider = Color(0xFFEAEAEA)
val md_theme_light_hyperlink = Color(0xFF666666)

// Core Design System
val md_theme_dark_primary = Color(0xFFFABB22)
/**
 * Primary and onPrimary equal the light values, so the accent stays the same across themes.
 */
val md_theme_dark_onPrimary = Color(0xFF000000)

val md_theme_dark_secondary = Color(0xFF3D3D3D)
val md_theme_dark_onSecondary = Color(0xFFFFFFFF)

val md_theme_dark_background = Color(0xFF333333)
val md_theme_dark_onBackground = Color(0xFFFFFFFF)

val md_theme_dark_surface = Color(0xFF333333)
val md_theme_dark_onSurface = Color(0xFFFFFFFF)

// Extended Design System
val md_theme_dark_divider = Color(0xFFFFFFFF)
/**
 * Dark divider and hyperlink are plain white, the same as onBackground, unlike the light grays.
 */
val md_theme_dark_hyperlink = Color(0xFFFFFFFF)
