/*
 * Builds the current-audio theme: every color is fixed except the two premium-message colors,
 * which the caller supplies. createDefault fills that pair with black and white.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

import androidx.compose.ui.graphics.Color

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

public object CurrentAudioThemeProvider {

    /**
     * Each call returns a new theme. Only the premium-message pair varies, so two calls with equal
     * arguments give equal themes by data-class equality.
     */
    public fun create(
        premiumMessageBackground: Color,
        premiumMessageForeground: Color
    ): CurrentAudioTheme {
        return CurrentAudioTheme(
            colors = CurrentAudioColors(
                foreground = AmaliaColors.White,
                subtitle = AmaliaColors.GrayLight,
                background = AmaliaColors.Black,
                initialPageBackground = AmaliaColors.Nero,
                backgroundImageFade = AmaliaColors.Black.copy(alpha = 0.5f),
                premiumMessageBackground = premiumMessageBackground,
                premiumMessageForeground = premiumMessageForeground,
                seriesButtonActiveIcon = Color(0xFF5B5B5B),
                seriesButtonActiveText = Color(0xFF292929),
                toolbar = AmaliaColors.BlackPearl,
                queueOverlaySheetBackground = Color(0xFF333333),
                queueOverlayFade = AmaliaColors.Black.copy(alpha = 0.5f),
                queueOverlayHandle = AmaliaColors.PhilippineSilver
            )
        )
    }

    /**
     * Used as the fallback of LocalCurrentAudioTheme when no theme is provided.
     */
    public fun createDefault(): CurrentAudioTheme {
        return create(premiumMessageBackground = Color.Black, premiumMessageForeground = Color.White)
    }
}
