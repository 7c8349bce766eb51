/*
 * Defines the seven text styles of the theme from two font families. The title font is used for
 * the three headings, and the body font for the three body styles and the button. create fixes
 * sizes, weights and line heights, so only the families vary between themes.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class AmaliaTypography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val button: TextStyle,
) {
    companion object {
        /**
         * Sizes step down by 4 sp for the headings (24, 20, 16) and by 2 sp for the body styles
         * (16, 14, 12). Line height is size plus 4 sp for the first two headings and plus 2 sp
         * elsewhere; for example, body3 at 12 sp gets 14 sp. button matches body2's 14/16 sp but
         * is Bold.
         */
        fun create(titleFont: FontFamily, bodyFont: FontFamily) = AmaliaTypography(
            heading1 = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
                fontFamily = titleFont,
                lineHeight = 28.sp
            ),
            heading2 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                fontFamily = titleFont,
                lineHeight = 24.sp
            ),
            heading3 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                fontFamily = titleFont,
                lineHeight = 18.sp
            ),
            body1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = bodyFont,
                lineHeight = 18.sp
            ),
            body2 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = bodyFont,
                lineHeight = 16.sp
            ),
            body3 = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFont,
                lineHeight = 14.sp
            ),
            button = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFont,
                lineHeight = 16.sp
            )
        )
    }
}
