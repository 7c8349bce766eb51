/*
 * Holds one text style per brand for the highlights block title. These styles carry no underline
 * and are not linked to the moment-title or time styles. Font size varies by brand, from
 * FontSize.x200 to FontSize.x400, while LineHeight.x125 is shared.
 */
package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Trouw copies Neutral, so it takes Neutral's LineHeight.x125 and replaces the family, size and
 * weight. Neutral must therefore stay declared above Trouw. Humo uses the swiss family here,
 * unlike the neue family in its moment title.
 */
internal object LiveBlogHighlightsTitleStyle {

    // Neutral
    val Neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Light
    )

    // De Morgen
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x300,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Bold
    )

    // Humo
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.swiss,
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Bold
    )

    // Parool
    val Parool = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Normal
    )

    // Trouw
    val Trouw = Neutral.copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.SemiBold,
    )

    // Volkskrant
    val Volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x125,
        fontWeight = FontWeight.Bold
    )
}
