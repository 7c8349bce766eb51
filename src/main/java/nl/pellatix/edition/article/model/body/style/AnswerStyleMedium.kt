/*
 * Medium-width styles for answer text, one per brand plus an unbranded Neutral, built once as
 * fixed Compose TextStyles. The five branded entries share line height x140, and four of them
 * share the size x300.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [AnswerStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object AnswerStyleMedium {
    /**
     * Normal weight in publicoText. DeMorgen's paragraph style keeps this family and size but uses
     * Light weight and line height x150.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoText,
        lineHeight = LineHeight.x140,
    )
    /**
     * Humo and Trouw each use their own brioni family, Light, at x300.
     */
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.brioni,
        lineHeight = LineHeight.x140,
    )
    /**
     * Parool alone among the brands uses x250 instead of x300; its ParagraphStyleMedium entry is
     * identical.
     */
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.tiempos,
        lineHeight = LineHeight.x140,
    )
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.brioni,
        lineHeight = LineHeight.x140,
    )
    /**
     * Light here, but Normal with line height x150 in the paragraph style.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumNews,
        lineHeight = LineHeight.x140,
    )
    /**
     * Neutral breaks the pattern: x150 with line height x115, not x300 and x140.
     */
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
