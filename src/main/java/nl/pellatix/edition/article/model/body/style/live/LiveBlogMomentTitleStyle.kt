/*
 * Per-brand text styles for a live-blog moment's title. Each brand style copies the Neutral base,
 * so anything a brand leaves out comes from Neutral.
 */
package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("MagicNumber")
internal object LiveBlogMomentTitleStyle {
    /**
     * No derived style overrides FontSize.x400, so every brand shares this size. The Black weight
     * carries over to every brand except Humo.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Black,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
    val DeMorgen = Neutral.copy(
        fontFamily = AppFontFamily.DM.publicoHead,
    )
    /**
     * Humo is the only title style that uses a weight other than Black.
     */
    val Humo = Neutral.copy(
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.HM.neue,
    )
    /**
     * Parool is the only title style that changes the line height, tightening it from x115 to
     * x100.
     */
    val Parool = Neutral.copy(
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x100,
    )
    val Trouw = Neutral.copy(
        fontFamily = AppFontFamily.TR.publicoHead,
    )
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
    )
}
