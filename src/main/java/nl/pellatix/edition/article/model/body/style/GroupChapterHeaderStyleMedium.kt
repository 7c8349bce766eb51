/*
 * Medium-width styles for chapter headers inside a group block, one per brand plus Neutral. Unlike
 * ChapterHeaderStyleMedium, these set no textAlign, so alignment comes from the Text or its
 * default. Each brand uses the same family here as in its group paragraph and group sub-header
 * styles.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [GroupChapterHeaderStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object GroupChapterHeaderStyleMedium {
    /**
     * Bold museo at x400, the same size token as Neutral.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )
    /**
     * Line height x115, like Neutral; the other brands use x125.
     */
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x115,
    )
    /**
     * SemiBold balto at x450, the size Parool's group sub-header also uses with Normal weight.
     */
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x125,
    )
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x125,
    )
    /**
     * Bold benton at x150, the size of Volkskrant's group paragraphs too.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x125,
    )
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
