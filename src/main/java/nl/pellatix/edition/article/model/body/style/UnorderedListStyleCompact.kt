/*
 * Defines the compact bullet-list item style for each brand, with sizes and weights set per brand
 * rather than shared. UnorderedListStyleMedium mirrors every entry with only the FontSize changed,
 * so a change to a family, weight or line height here has to be made there as well.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * These are the compact text styles for unordered list items, one per ArticleBrand, used by
 * toUnorderedListStyle; they read as the ordered list items do.
 */
object UnorderedListStyleCompact {
    /**
     * DeMorgen is the only FontWeight.Normal entry. Humo and Volkskrant are Bold, and Parool,
     * Trouw and Neutral are SemiBold.
     */
    val DeMorgen: TextStyle = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Humo uses HM.brioni for list items, not the HM.neue family of its quote, review and header
     * title styles.
     */
    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.brioni,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Parool's FontSize.x100 becomes x150 in the medium object.
     */
    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Volkskrant uses FontSize.x85, a size no other entry here shares; its medium counterpart uses
     * x90.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125
    )

    /**
     * Neutral is the only entry with LineHeight.x140. Every branded entry uses LineHeight.x125.
     */
    val Neutral: TextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x250,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x140
    )
}
