/*
 * Per-brand text styles for a live-blog moment's date and time line. Neutral is the one base, and
 * each brand style is a TextStyle.copy of it, so a brand overrides only the attributes it lists
 * and inherits the rest from Neutral.
 */
package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("MagicNumber")
internal object LiveBlogMomentDateTimeStyle {
    /**
     * This is the base for every style below. No brand overrides fontSize, so changing
     * FontSize.x85 here resizes all six. DeMorgen changes only the font family and so keeps the
     * Light weight and LineHeight.x140.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x140,
    )
    val DeMorgen = Neutral.copy(
        fontFamily = AppFontFamily.DM.museo,
    )
    /**
     * Humo and Parool both switch to Normal weight and drop the line height to LineHeight.x100.
     * Volkskrant keeps the base x140, and Trouw raises it to x150.
     */
    val Humo = Neutral.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x100,
    )
    val Parool = Neutral.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x100,
    )
    val Trouw = Neutral.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x150,
    )
    val Volkskrant = Neutral.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.VK.benton,
    )
}
