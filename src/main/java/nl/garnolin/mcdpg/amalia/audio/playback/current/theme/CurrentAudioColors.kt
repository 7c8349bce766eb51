/*
 * Immutable value holding the full color set of the current-audio playback screen, built by
 * CurrentAudioThemeProvider and wrapped in CurrentAudioTheme.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

import androidx.compose.ui.graphics.Color

/**
 * The two series-button colors are private, so outside code cannot read them, yet they still count
 * in equals, hashCode and copy.
 */
data class CurrentAudioColors(
    val foreground: Color,
    val subtitle: Color,
    val background: Color,
    val initialPageBackground: Color,
    val backgroundImageFade: Color,
    val premiumMessageBackground: Color,
    val premiumMessageForeground: Color,
    private val seriesButtonActiveIcon: Color,
    private val seriesButtonActiveText: Color,
    val toolbar: Color,
    val queueOverlaySheetBackground: Color,
    val queueOverlayFade: Color,
    val queueOverlayHandle: Color
)
