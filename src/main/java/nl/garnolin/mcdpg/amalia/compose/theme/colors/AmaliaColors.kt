/*
 * Holds the theme's fixed color palette as ARGB constants, each with alpha 0xFF and so fully
 * opaque.
 */
package nl.garnolin.mcdpg.amalia.compose.theme.colors

import androidx.compose.ui.graphics.Color

object AmaliaColors {
    /**
     * Private colors can be used only inside this object; the public ones are the palette other
     * code can reference.
     */
    private val Graydark = Color(0xFF999999) // rgb(153, 153, 153)
    private val Graylight = Color(0xFFE5E5E5) // rgb(229, 229, 229)
    val WildSand = Color(0xFFF5F5F5) // rgb(245, 245, 245)
    val White = Color(0xFFFFFFFF) // rgb(255, 255, 255)
    private val Black = Color(0xFF000000) // rgb(0, 0, 0)
    val BlackPearl = Color(0xFF18191A) //rgb(24,25,26)
    val BlackRussian = Color(0xFF232426) // rgb(35, 36, 38)
    private val Vulcan = Color(0xFF3A3B3D) // rgb(58, 59, 61)
    private val Nero = Color(0xFF292929) // rgb(41, 41, 41)
    val OxfordBlue = Color(0xFF021E4A) //rgb(2,30,74)
    val DarkLemonLime = Color(0xFF7ABA1E) //rgb(122,186,30)
}
