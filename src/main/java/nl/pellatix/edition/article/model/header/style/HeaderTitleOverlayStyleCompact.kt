/*
 * Holds the compact-layout title text styles for default overlay articles, with one TextStyle per
 * brand. toDefaultOverlayTitleStyle reads them and pairs them with HeaderTitleOverlayStyleMedium.
 * For a dominant headline, conditionalBoldStyling replaces each weight here with Bold. For
 * example, Trouw's Light becomes Bold while its graphik family and X500 size stay.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object HeaderTitleOverlayStyleCompact {
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Black,
        fontSize = FontSize.X500,
        lineHeight = LineHeight.X115,
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.X450,
        lineHeight = LineHeight.X115,
    )

    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X100,
    )

    /**
     * Trouw is the only brand whose family here differs from its opinion overlay style, using
     * graphik rather than publicoHead.
     */
    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X500,
        lineHeight = LineHeight.X115,
    )

    /**
     * Volkskrant sets Normal weight here, unlike the Light weight of its opinion overlay style.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.X500,
        lineHeight = LineHeight.X115,
    )
}
