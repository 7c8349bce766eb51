/*
 * Holds the compact-size TextStyle for group sub headers, one per brand, which
 * toGroupSubHeaderStyle pairs with the medium values. For each brand, the size or the weight
 * differs from that brand's paragraph style. The LineHeight step also differs: x125 for the
 * branded styles and x115 for Neutral, against x140 or x150 for paragraphs.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object GroupSubHeaderStyleCompact {
    val DeMorgen = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.DM.museo,
    )

    /**
     * Humo goes from the x100 of its paragraph style to x300 here.
     */
    val Humo = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.HM.neue,
    )

    /**
     * Parool is the only brand in this object with FontWeight.Normal, and its size x400 is the
     * largest in this object.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.PR.balto,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.TR.graphik,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.VK.benton,
    )

    /**
     * Neutral is the only style here with LineHeight.x115, and it shares SemiBold with Trouw.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.Unbranded.roboto,
    )
}
