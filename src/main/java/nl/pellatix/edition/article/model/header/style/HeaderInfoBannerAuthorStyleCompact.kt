/*
 * Holds the compact-size text style for the info banner's author line, a single shared value that
 * toHeaderInfoBannerAuthorStyle pairs with a medium style.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object HeaderInfoBannerAuthorStyleCompact {

    /**
     * Matches the intro banner style except for its SemiBold weight.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
