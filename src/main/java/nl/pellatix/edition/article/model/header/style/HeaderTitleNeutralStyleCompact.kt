/*
 * Provides the single compact header title style for the Neutral brand, using the unbranded roboto
 * family. Its size, weight, style and line height match Humo's basic title style; only the font
 * family differs.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

@Suppress("ConstPropertyName")
object HeaderTitleNeutralStyleCompact {
    val Neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.x600,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
    )
}
