/*
 * Holds the compact-width text style for the footer info banner. It uses regular weight,
 * non-italic Roboto from the unbranded font family, with the shared font size and line-height
 * tokens.
 */
package nl.pellatix.edition.article.model.footer.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object FooterInfoBannerIntroStyleCompact {
    val Neutral = TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.Unbranded.roboto,
    )
}
