/*
 * Per-brand text styles for live-blog block titles, read by toLiveBlogBlockTitleStyle. Each brand
 * copies the Neutral base and overrides only the listed attributes.
 */
package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("MagicNumber", "ktlint:standard:property-naming")
internal object LiveBlogTitleStyleCompact {
    /**
     * The base is Bold at FontSize.x250 with LineHeight.x125. No brand changes the line height, so
     * x125 applies to all six.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x125,
    )
    /**
     * DeMorgen is heavier than the base, using Black instead of Bold.
     */
    val DeMorgen = Neutral.copy(
        fontWeight = FontWeight.Black,
        fontFamily = AppFontFamily.DM.museo,
    )
    val Humo = Neutral.copy(
        fontFamily = AppFontFamily.HM.neue,
    )
    /**
     * Parool is the only brand whose block title is larger than the base, using x300 instead of
     * x250.
     */
    val Parool = Neutral.copy(
        fontSize = FontSize.x300,
        fontFamily = AppFontFamily.PR.balto,
    )
    /**
     * Trouw is lighter than the base, using SemiBold. Humo and Volkskrant change only their font
     * family.
     */
    val Trouw = Neutral.copy(
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFontFamily.TR.graphik,
    )
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.benton,
    )
}
