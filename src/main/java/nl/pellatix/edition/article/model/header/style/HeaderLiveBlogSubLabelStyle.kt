/*
 * Builds the brand-specific text style for the liveblog header sub label, the companion to the
 * label style, again setting only the compact variant of ResponsiveTextStyle. For most brands the
 * size or weight differs from the label: DeMorgen, for example, goes from Bold at x85 for the
 * label to Light at x90 here, while Parool keeps the same style for both.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun ArticleBrand.toLiveblogHeaderSubLabelStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.DM.museo,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.Light,
            ),
        )
        // Humo is again the only brand that sets lineHeight, here LineHeight.x125 to go with its
        // larger FontSize.x100.
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.HM.swiss,
                fontSize = FontSize.x100,
                fontWeight = FontWeight.Bold,
                lineHeight = LineHeight.x125,
            ),
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.PR.balto,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.TR.graphik,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.Normal,
            ),
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.VK.benton,
                fontSize = FontSize.x85,
                fontWeight = FontWeight.Normal,
            ),
        )
        // Neutral has no sub label: error throws an IllegalStateException, so callers must not ask
        // for this style for a Neutral article.
        ArticleBrand.Neutral -> error("Sub label not supported for $this")
    }
}
