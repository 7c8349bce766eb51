/*
 * Holds the compact-size intro style for the Neutral brand, used in every article type.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object HeaderIntroNeutralStyleCompact {

    /**
     * Same size, weight and line height as the non-DeMorgen basic styles; only the roboto family
     * differs.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x400,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
