/*
 * Holds the unscaled Primary list title presets, one per brand. toListContentItemTitleTextStyle
 * selects them when the title style is Primary, and each brand entry copies Neutral, overriding
 * family and weight.
 */
package nl.pellatix.edition.overview.presentation.content.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object OverviewListContentItemStylePrimary {

    /**
     * Neutral must stay declared first. Object properties initialize in textual order, so a preset
     * that copied Neutral before it was set would fail on first access of the object.
     */
    val Neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )

    val DeMorgen = Neutral.copy(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Black,
    )

    val Parool = Neutral.copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Black,
        lineHeight = LineHeight.x110,
    )

    /**
     * Trouw is the only Primary preset at x150; getMediumFontSize raises it to x400 when scaled.
     */
    val Trouw = Neutral.copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.ExtraBold,
    )

    /**
     * Volkskrant keeps the Neutral size and takes only its head family and Bold weight from the
     * copy.
     */
    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
    )
}
