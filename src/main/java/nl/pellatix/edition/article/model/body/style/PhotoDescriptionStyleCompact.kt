/*
 * Compact caption styles, one per brand plus Neutral, that differ only in fontFamily. Every entry
 * is Normal and upright, at size x85 with line height x140. A change to any shared metric
 * therefore has to be made in all six to keep captions uniform across brands.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Compact styles of an image caption, one per ArticleBrand, in the brand's sans family.
 */
object PhotoDescriptionStyleCompact {
    /**
     * Families here match each brand's group and credit-line styles, such as museo for DeMorgen.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * FontStyle.Normal is set explicitly, so merging this style onto an italic one yields upright
     * text.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )

    /**
     * Neutral uses roboto, the family of the other unbranded styles.
     */
    val Neutral: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )
}
