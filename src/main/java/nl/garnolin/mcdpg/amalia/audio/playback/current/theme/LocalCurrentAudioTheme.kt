/*
 * Compose local carrying the current-audio theme; without a provider, readers get the
 * createDefault theme.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalCurrentAudioTheme =
    staticCompositionLocalOf { CurrentAudioThemeProvider.createDefault() }
