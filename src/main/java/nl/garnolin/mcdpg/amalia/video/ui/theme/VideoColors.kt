/*
 * Groups the colours a video surface uses. Callers supply only the primary pair, and the rest are
 * fixed: black background, half-transparent black container and overlay, white content and focus
 * border, faint white focus background, and red live indicator.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha20
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50

data class VideoColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val container: Color,
    val content: Color,
    val overlay: Color,
    val focusBorder: Color,
    val focusBackground: Color,
    val liveIndicator: Color
) {
    companion object {
        /**
         * As a data class, the result can be changed with copy to override any of the fixed
         * colours.
         */
        fun create(primary: Color, onPrimary: Color): VideoColors {
            return VideoColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.Black,
                container = AmaliaColors.Black.alpha50,
                content = AmaliaColors.White,
                overlay = AmaliaColors.Black.alpha50,
                focusBorder = AmaliaColors.White,
                focusBackground = AmaliaColors.White.alpha20,
                liveIndicator = AmaliaColors.Red
            )
        }
    }
}
