/*
 * Holds compact title styles for the luxury header, one TextStyle per brand, using the same font
 * families as the basic title styles. Parool, Trouw and Volkskrant drop to a Light weight here,
 * while DeMorgen and Humo keep exactly their basic styles.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("ConstPropertyName")
object HeaderTitleLuxuryStyleCompact {
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    /**
     * Parool keeps the basic pairing of FontSize.x800 with LineHeight.x100; only the weight
     * changes, from Black to Light.
     */
    val Parool = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x800,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    /**
     * Trouw is the only brand that also changes size, from FontSize.x600 in the basic style to
     * x700 here.
     */
    val Trouw = TextStyle(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    val Volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
}
