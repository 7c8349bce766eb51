/*
 * Holds the compact-layout title text styles for opinion articles shown as overlays, with one
 * Compose TextStyle per brand. toOpinionOverlayTitleStyle pairs each of them with its
 * medium-layout counterpart. Each style sets family, font style, weight, size token and
 * line-height token explicitly, so no field falls back to a TextStyle default.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Compared with HeaderTitleOverlayStyleCompact, every brand here uses a different size token.
 * Trouw and Volkskrant also change weight, and Trouw changes its family too.
 */
object HeaderTitleOverlayOpinionStyleCompact {
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Black,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )

    /**
     * Parool is the only brand here with line height X100 instead of X115, the same as in its
     * default overlay style.
     */
    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X800,
        lineHeight = LineHeight.X100,
    )

    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Black,
        fontSize = FontSize.X700,
        lineHeight = LineHeight.X115,
    )

    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )
}
