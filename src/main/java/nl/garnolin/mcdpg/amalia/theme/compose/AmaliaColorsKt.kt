/*
 * Reading AmaliaColors outside an AmaliaTheme throws IllegalStateException from error().
 */
@file:JvmName("AmaliaColorsKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAmaliaColors = staticCompositionLocalOf<AmaliaColors> {
    error("LocalAmaliaColors not provided")
}
