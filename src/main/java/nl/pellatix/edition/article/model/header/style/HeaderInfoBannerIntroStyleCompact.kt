/*
 * Holds the compact-size text style for the info banner's intro line, which
 * toHeaderInfoBannerIntroStyle pairs with a medium style.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object HeaderInfoBannerIntroStyleCompact {

    /**
     * Same size, roboto family and line height as the author style; only the Normal weight tells
     * them apart.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
