/*
 * Holds one compact-width TextStyle per brand for review description text, which
 * toReviewDescriptionStyle pairs with the matching ReviewDescriptionStyleMedium value. All six
 * styles are upright, and all but Parool use FontSize.x100, so a change meant for every brand has
 * to be made in each entry.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object ReviewDescriptionStyleCompact {

    /**
     * De Morgen is the only brand here with a Light weight; the rest use FontWeight.Normal.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x125,
    )

    /**
     * Parool takes FontSize.x150 and the balto family, not the quarto family its quote text uses.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x125,
    )

    /**
     * Line height differs by brand: x150 for Trouw, x140 for Volkskrant and Neutral, and x125 for
     * the others.
     */
    val Trouw = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x150,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x140,
    )

    val Neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x140,
    )
}
