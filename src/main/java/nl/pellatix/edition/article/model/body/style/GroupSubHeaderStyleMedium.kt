/*
 * Medium-width styles for sub-headers inside a group block, one per brand plus Neutral. Entries
 * list lineHeight before fontFamily, but named arguments make that order irrelevant. All branded
 * entries share line height x125, and none sets textAlign.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Marked internal, so code outside this module cannot use these styles.
 */
internal /**
 * The medium-width (tablet) counterparts of [GroupSubHeaderStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object GroupSubHeaderStyleMedium {
    /**
     * Same x150 size as DeMorgen's group paragraph, told apart by Bold weight and line height
     * x125.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.DM.museo,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.HM.neue,
    )

    /**
     * Normal weight, unlike the SemiBold of Parool's group chapter header at the same x450.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.PR.balto,
    )

    /**
     * Trouw's sub-header matches its group chapter header exactly: SemiBold graphik at x250 with
     * line height x125.
     */
    val Trouw = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.TR.graphik,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x125,
        fontFamily = AppFontFamily.VK.benton,
    )

    /**
     * Neutral alone uses line height x115.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.Unbranded.roboto,
    )
}
