/*
 * Defines the compact chapter header TextStyle for each brand, which
 * ArticleBrand.toChapterHeaderStyle reads; for Neutral it is the only style supplied. Every
 * branded entry is centered and uses FontSize.x450 or x500. Neutral aligns to the start and pairs
 * FontSize.x250 with a SemiBold weight. Each entry sets size, weight, style, family, alignment and
 * line height explicitly and leaves other TextStyle attributes at their defaults.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * These are shared object values, so a per-call change is made by copying a TextStyle rather than
 * editing it here, since an edit would affect every chapter header of that brand.
 */
object ChapterHeaderStyleCompact {
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.swiss,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    /**
     * This entry alone uses LineHeight.x110; the other entries use x115.
     */
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.quarto,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x110,
    )
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.x115,
    )
}
