/*
 * Fixed Compose text styles for the title of editorial tips on medium-width screens, one per brand
 * plus an unbranded Neutral. Each val is built once, when the object is first used. All six share
 * line height x125, so changing that rhythm means editing every entry.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * The medium-width (tablet) counterparts of [EditorialTipsTitleStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object EditorialTipsTitleStyleMedium {
    /**
     * Black weight, heavier than any other entry here, at the x300 size that Humo and Trouw also
     * use.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x125,
    )

    /**
     * The only italic entry, with numeric weight 450, between Compose's Normal (400) and Medium
     * (500), at size x600.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight(450),
        fontStyle = FontStyle.Italic,
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x125,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x125,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x125,
    )

    /**
     * Unbranded entry in roboto, Bold at x400.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x125,
    )
}
