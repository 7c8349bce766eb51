/*
 * Holds compact title styles for the column header, defined only for DeMorgen, Humo and Trouw; no
 * other brand has a column title style here.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("ConstPropertyName")
object HeaderTitleColumnStyleCompact {
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    /**
     * Humo's entry is identical to its basic and luxury title styles.
     */
    val Humo = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
    /**
     * Trouw switches here from publicoHead to the graphik family, with Light weight at
     * FontSize.x700, like DeMorgen.
     */
    val Trouw = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x700,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
}
