/*
 * Medium-width styles for body paragraphs, one per brand plus Neutral. Every entry is upright at
 * size x300 except Parool at x250. For the five brands, families and sizes match
 * AnswerStyleMedium, so only weight and line height can differ between a brand's paragraph and
 * answer text.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [ParagraphStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object ParagraphStyleMedium {
    /**
     * Light with line height x150, where DeMorgen's answer style is Normal with x140.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontFamily = AppFontFamily.DM.publicoText,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x150
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.brioni,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * Identical to Parool's answer style in every field.
     */
    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.tiempos,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * Identical to Trouw's answer style in every field.
     */
    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.brioni,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * Normal with line height x150, where Volkskrant's answer style is Light with x140.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumNews,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x150
    )

    /**
     * Shares size x300 with the brands, unlike Neutral's x150 answer style.
     */
    val Neutral: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )
}
