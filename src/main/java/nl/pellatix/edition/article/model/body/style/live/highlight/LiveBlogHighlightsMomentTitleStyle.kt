/*
 * Holds one underlined text style per brand for a highlight moment's title. Every brand uses
 * FontSize.x100 and LineHeight.x125 and differs only in font family and weight. The date-time
 * styles are made by copying these values, so editing a family, size or line height here changes
 * the time and its divider too.
 */
package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Neutral must stay declared above Trouw, because Trouw copies Neutral while the object
 * initializes. Trouw gets Neutral's size, line height and underline, and swaps in Graphik and
 * Bold. Each other brand builds its own TextStyle directly, so changing Neutral's size or line
 * height reaches Trouw but not DeMorgen, Humo, Parool or Volkskrant.
 */
internal object LiveBlogHighlightsMomentTitleStyle {

    // Neutral
    val Neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )

    // De Morgen
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.SemiBold,
        textDecoration = TextDecoration.Underline
    )

    // Humo
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )

    // Parool
    val Parool = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )

    // Trouw
    val Trouw = Neutral.copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Bold,
    )

    // Volkskrant
    val Volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )
}
