/*
 * Declares tablet-width headline styles for the basic header of five brands, and
 * HeaderTitleNeutralStyleMedium holds the Neutral one. Four of the five use FontSize.x700 and
 * LineHeight.x115.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("ConstPropertyName")
/**
 * The medium-width (tablet) counterparts of [HeaderTitleBasicStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object HeaderTitleBasicStyleMedium {
    /**
     * DeMorgen and Parool are the two FontWeight.Black entries, Trouw is ExtraBold, and Humo and
     * Volkskrant are Bold.
     */
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    /**
     * Parool differs most, using PR.quarto at FontSize.x900 with LineHeight.x100 where the others
     * use x700 and x115.
     */
    val Parool = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x900,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    /**
     * Trouw takes TR.publicoHead for the headline rather than the TR.graphik family of its body
     * styles.
     */
    val Trouw = TextStyle(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
}
