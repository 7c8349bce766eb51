/*
 * Holds the unscaled Secondary list title presets, one per brand. toListContentItemTitleTextStyle
 * selects them when the title style is Secondary, and each brand entry copies Neutral, overriding
 * family, size and weight.
 */
package nl.pellatix.edition.overview.presentation.content.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

object OverviewListContentItemStyleSecondary {

    /**
     * Neutral must stay declared first, because the later properties copy it and object properties
     * initialize in textual order.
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
        fontWeight = FontWeight.Normal,
    )

    /**
     * Parool is the only preset here that overrides lineHeight, to x110, matching its Primary
     * preset.
     */
    val Parool = Neutral.copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x110,
    )

    /**
     * Trouw uses graphik here and publicoHead in the Primary preset, the same split as the
     * featured Trouw title.
     */
    val Trouw = Neutral.copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Light,
    )

    val Volkskrant = Neutral.copy(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
    )
}
