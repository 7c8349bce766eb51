/*
 * Holds the compact-size luxury intro style, defined for DeMorgen only.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object HeaderIntroLuxuryStyleCompact {

    /**
     * Used for DeMorgen in luxury, column and overlay intros alike, always without a medium style;
     * Light museo at FontSize.x300.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )
}
