/*
 * Provides one compact group chapter header TextStyle per brand. Each entry fixes size, weight,
 * upright style, family and line height and leaves alignment unset, unlike
 * ChapterHeaderStyleCompact, which sets alignment on every entry. Sizes differ widely between
 * brands, from FontSize.x100 to x400. Line height is x125 except for two entries that use x115.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object GroupChapterHeaderStyleCompact {
    val DeMorgen: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )
    /**
     * This branded entry shares the x115 line height with Neutral.
     */
    val Humo: TextStyle = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x115,
    )
    val Parool: TextStyle = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x125,
    )
    val Trouw: TextStyle = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x125,
    )
    /**
     * This entry has the smallest size step in this object, FontSize.x100, paired with a Bold
     * weight.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x125,
    )
    val Neutral: TextStyle = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
