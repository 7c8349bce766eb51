/*
 * Builds the video UI's text styles by copying one base style. Family, colour and every other
 * attribute come from the base; only size, line height and, for the button, live indicator and
 * recommendation styles, bold weight are set here.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the video UI, all derived from one base style (the theme's body1).
 */
data class VideoTypography(
    val button: TextStyle,
    val liveIndicator: TextStyle,
    val pipMessage: TextStyle,
    val duration: TextStyle,
    val recommendation: TextStyle,
    val errorMessage: TextStyle,
    val errorReference: TextStyle,
) {
    companion object {
        /**
         * Each line height is the font size plus 2 sp: 12 gives 14, 14 gives 16, 16 gives 18.
         */
        @Suppress("MagicNumber")
        fun create(base: TextStyle): VideoTypography {
            return VideoTypography(
                button = base.copy(fontSize = 14.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
                liveIndicator = base.copy(fontSize = 12.sp, lineHeight = 14.sp, fontWeight = FontWeight.Bold),
                pipMessage = base.copy(fontSize = 12.sp, lineHeight = 14.sp),
                duration = base.copy(fontSize = 12.sp, lineHeight = 14.sp),
                recommendation = base.copy(fontSize = 14.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
                errorMessage = base.copy(fontSize = 16.sp, lineHeight = 18.sp),
                errorReference = base.copy(fontSize = 12.sp, lineHeight = 14.sp),
            )
        }
    }
}
