/*
 * Supplies the current AmaliaIcons; reading without a provider throws IllegalStateException.
 */
@file:JvmName("AmaliaIconsKt")

package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAmaliaIcons = staticCompositionLocalOf<AmaliaIcons> {
    error("LocalAmaliaIcons not provided")
}
