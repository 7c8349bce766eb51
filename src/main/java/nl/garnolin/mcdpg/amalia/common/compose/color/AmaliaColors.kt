/*
 * Holds the shared palette as fixed Compose colors written in ARGB hex, where the leading byte is
 * alpha. Each color except Transparent starts with 0xFF, so it is fully opaque.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber")
@Keep
object AmaliaColors {

    val GrayExtraDark: Color = Color(0xFF666666)
    val GrayDark: Color = Color(0xFF999999)
    val PhilippineSilver: Color = Color(0xFFB3B3B3)
    val GrayLight: Color = Color(0xFFE5E5E5)
    val WildSand: Color = Color(0xFFF5F5F5)
    val White: Color = Color(0xFFFFFFFF)
    val Black: Color = Color(0xFF000000)
    val BlackPearl: Color = Color(0xFF18191A)
    val BlackRussian: Color = Color(0xFF232426)
    val Vulcan: Color = Color(0xFF3A3B3D)
    private val Blue: Color = Color(0xFF0052A3)
    val Red: Color = Color(0xFFD10A10)
    val RaisinBlack: Color = Color(0xFF202020)
    val Nero: Color = Color(0xFF292929)
    val MineShaft: Color = Color(0xFF262626)
    val OxfordBlue: Color = Color(0xFF021E4A)
    val DarkLemonLime: Color = Color(0xFF7ABA1E)
    val LeafGreen: Color = Color(0xFF007A00)
    val KellyGreen: Color = Color(0xFF46B20F)
    private val LimeGreen: Color = Color(0xFF22AE1E)
    val ZiggoOrange: Color = Color(0xFFEF7808)
    val AuthYellow: Color = Color(0xFFFED80A)

    /**
     * The alpha byte is 00, so this color draws nothing whatever its RGB part is.
     */
    val Transparent: Color = Color(0x00000000)
}
