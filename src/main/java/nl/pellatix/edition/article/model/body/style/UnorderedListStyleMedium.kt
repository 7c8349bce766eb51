/*
 * Holds the tablet-width bullet-list item styles. Each entry equals its UnorderedListStyleCompact
 * entry in family, weight, style and line height and changes only the FontSize. For example,
 * DeMorgen goes from x200 to x250 and Trouw from x150 to x200.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [UnorderedListStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object UnorderedListStyleMedium {
    val DeMorgen: TextStyle = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Humo goes from x250 to x300, the same change Neutral makes.
     */
    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.brioni,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x200,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Volkskrant goes from FontSize.x85 to x90, while each other entry moves up by one name such
     * as x250 to x300.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Neutral keeps LineHeight.x140 as in the compact object, while every branded entry uses x125.
     */
    val Neutral: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )
}
