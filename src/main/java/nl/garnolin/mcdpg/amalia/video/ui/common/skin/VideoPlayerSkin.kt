/*
 * Defines the colour sets for the player's play button and seek bar. A brand skin derives its
 * colours from a primary and on-primary pair, and a second skin uses fixed colours.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.skin

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Colors used in the video player UI.
 * Chosen per video skin type and brand.
 */
public sealed class VideoPlayerSkin(
    public val playButtonColor: Color,
    public val playButtonIconColor: Color,
    public val seekBarBufferColor: Color,
    public val seekBarProgressColor: Color,
    public val seekBarThumbColor: Color,
    public val seekBarTrackColor: Color
) {

    /**
     * The primary colour drives the play button, progress and thumb, and on-primary only the icon.
     * Buffer and track are fixed white at 50% and 30% alpha, so the buffered part shows brighter
     * than the rest of the track.
     */
    public data class BrandSkin(val primaryColor: Color, val onPrimaryColor: Color) : VideoPlayerSkin(
        playButtonColor = primaryColor,
        playButtonIconColor = onPrimaryColor,
        seekBarBufferColor = AmaliaColors.White.copy(alpha = 0.5f),
        seekBarProgressColor = primaryColor,
        seekBarThumbColor = primaryColor,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.3f)
    )

    /**
     * Unlike BrandSkin, the play button here is half-transparent black, and only the icon takes
     * the accent colour.
     */
    public data object ZiggoSkin : VideoPlayerSkin(
        playButtonColor = AmaliaColors.Black.copy(alpha = 0.5f),
        playButtonIconColor = AmaliaColors.ZiggoOrange,
        seekBarBufferColor = AmaliaColors.White,
        seekBarProgressColor = AmaliaColors.ZiggoOrange,
        seekBarThumbColor = AmaliaColors.ZiggoOrange,
        seekBarTrackColor = AmaliaColors.White.copy(alpha = 0.8f)
    )
}
