/*
 * Holds one fixed compact answer TextStyle per brand, which ArticleBrand.toAnswerStyle reads as
 * the compact half of each ResponsiveTextStyle. The branded entries share LineHeight.x140 and an
 * upright style, and differ in font family, weight and, for one brand, size. The Neutral entry
 * uses FontSize.x100 and LineHeight.x115, a different size and line height from every branded
 * entry.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Entries are set up once with the object and shared by every caller that reads them, so editing
 * one changes the answer text for that brand wherever it is used.
 */
object AnswerStyleCompact {
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoText,
        lineHeight = LineHeight.x140,
    )
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.brioni,
        lineHeight = LineHeight.x140,
    )
    /**
     * Unlike the other branded entries, this one uses FontSize.x200 instead of x250.
     */
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.tiempos,
        lineHeight = LineHeight.x140,
    )
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.brioni,
        lineHeight = LineHeight.x140,
    )
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumNews,
        lineHeight = LineHeight.x140,
    )
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
