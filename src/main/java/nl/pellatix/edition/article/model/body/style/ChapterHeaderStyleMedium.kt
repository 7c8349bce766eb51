/*
 * Medium-width styles for chapter headers in an article body, one per brand plus Neutral. Each
 * TextStyle carries its own textAlign, so the five branded headers center themselves without help
 * from the layout, while Neutral aligns to the start. A Text that passes its own textAlign
 * overrides this. Line heights are x115 for every entry but Parool.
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
 * The medium-width (tablet) counterparts of [ChapterHeaderStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object ChapterHeaderStyleMedium {
    /**
     * Size x500 like Volkskrant, but Black where Volkskrant is Light.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.swiss,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    /**
     * Only entry with line height x110; Light quarto at x600.
     */
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.quarto,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x110,
    )
    /**
     * Trouw's own publicoHead family, separate from DeMorgen's AppFontFamily.DM entry of the same
     * name.
     */
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.publicoHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        textAlign = TextAlign.Center,
        lineHeight = LineHeight.x115,
    )
    /**
     * Only entry aligned to the start, in roboto SemiBold at x300.
     */
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        textAlign = TextAlign.Start,
        lineHeight = LineHeight.x115,
    )
}
