package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal /**
 * The medium-width (tablet) counterparts of [HeaderInfoBannerIntroStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object HeaderInfoBannerIntroStyleMedium {

    val Neutral = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )
}
