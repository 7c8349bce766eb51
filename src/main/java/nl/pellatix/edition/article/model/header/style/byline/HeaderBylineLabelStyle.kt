/*
 * Chooses the byline label style for an article type. Only the Neutral brand has one, a SemiBold
 * Roboto style, and every other brand throws IllegalStateException.
 */
package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Public, unlike the other styles here, and uses line height X150 where the paragraph and author
 * styles use X125.
 */
val NeutralLabelStyle: TextStyle = TextStyle(
    fontSize = FontSize.X90,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.X150,
)

/**
 * Every ArticleType subtype currently takes the same path. The when has no else, so a new subtype
 * must be given a branch here before this compiles.
 */
internal fun ArticleType.toBylineLabelStyle(): ResponsiveTextStyle {
    return when (this) {
        is ArticleType.Basic -> toDefaultLabelTextStyle()
        is ArticleType.Column -> toDefaultLabelTextStyle()
        is ArticleType.Luxury -> toDefaultLabelTextStyle()
        is ArticleType.Overlay -> toDefaultLabelTextStyle()
    }
}

// Only the neutral brand has a label style
internal fun ArticleType.toDefaultLabelTextStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.Neutral -> ResponsiveTextStyle(NeutralLabelStyle)
        ArticleBrand.Volkskrant,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        -> {
            // The message interpolates the whole ArticleType, not just its brand.
            throw IllegalStateException("Label style not supported for $this")
        }
    }
}
