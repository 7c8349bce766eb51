package nl.pellatix.edition.article.model.footer.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal /**
 * The medium-width (tablet) counterparts of [FooterInfoBannerIntroStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object FooterInfoBannerIntroStyleMedium {
    val Neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.Unbranded.roboto,
    )
}
