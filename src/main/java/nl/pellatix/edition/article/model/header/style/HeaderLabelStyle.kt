/*
 * Chooses, per ArticleBrand, the font family, size and weight for the liveblog header label, and
 * wraps each in a ResponsiveTextStyle that sets only its compact variant. The when is an
 * expression with no else branch, so every brand needs its own case, and the compiler flags any
 * brand added later until a case is written here.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun ArticleBrand.toLiveblogHeaderLabelStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.DM.museo,
                fontSize = FontSize.x85,
                fontWeight = FontWeight.Bold,
            ),
        )
        // Humo is the only brand here that sets lineHeight; the other styles leave it at the
        // TextStyle default.
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.HM.swiss,
                fontSize = FontSize.x60,
                fontWeight = FontWeight.Bold,
                lineHeight = LineHeight.x100,
            ),
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.PR.balto,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // Trouw matches Parool in size and weight and differs only in font family.
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.TR.graphik,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.VK.benton,
                fontSize = FontSize.x75,
                fontWeight = FontWeight.Bold,
            ),
        )
        // Unlike in the sub label style, Neutral does get a label style here, using the unbranded
        // font family.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.Unbranded.roboto,
                fontSize = FontSize.x75,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
