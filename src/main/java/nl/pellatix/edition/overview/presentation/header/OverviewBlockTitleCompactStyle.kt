/*
 * Holds the compact-width text styles for overview block titles, one per brand. A bold Roboto base
 * style is the starting point, and each brand variant copies it and overrides only the fields that
 * differ, so fields it leaves out, such as font style and line height, carry over from the base.
 */
package nl.pellatix.edition.overview.presentation.header

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object OverviewBlockTitleCompactStyle {

    val Neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x125,
    )

    val DeMorgen = Neutral.copy(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.DM.museo,
    )

    val Parool = Neutral.copy(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x115,
    )

    val Trouw = Neutral.copy(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.TR.graphik,
    )

    /**
     * Only the font family changes, so size, weight and line height match the base style.
     */
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.benton,
    )
}
