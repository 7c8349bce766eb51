/*
 * Supplies the current AmaliaTypography; reading it outside an AmaliaTheme throws
 * IllegalStateException.
 */
@file:JvmName("AmaliaTypographyKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAmaliaTypography = staticCompositionLocalOf<AmaliaTypography> {
    error("LocalAmaliaTypography not provided")
}
