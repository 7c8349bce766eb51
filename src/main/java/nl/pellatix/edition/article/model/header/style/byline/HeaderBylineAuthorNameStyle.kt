/*
 * Defines the base author-name style and chooses the author-name and author-separator styles for
 * the header byline from an article type's brand. Both functions wrap the brand's style in a
 * ResponsiveTextStyle and throw IllegalStateException for the Neutral brand, so callers must check
 * the brand before asking for author styling.
 */
package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The brand entries in AuthorNameStyle copy this, so they inherit size X100 and line height X125
 * and set only weight, family and underline.
 */
internal val authorNameDefaultStyle: TextStyle = TextStyle(
    fontSize = FontSize.X100,
    fontStyle = FontStyle.Normal,
    lineHeight = LineHeight.X125,
)

internal fun ArticleType.toAuthorNameStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(AuthorNameStyle.Volkskrant)
        ArticleBrand.Parool -> ResponsiveTextStyle(AuthorNameStyle.Parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(AuthorNameStyle.Trouw)
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(AuthorNameStyle.DeMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(AuthorNameStyle.Humo)
        // Throws instead of returning a fallback style, so calling this for a Neutral article
        // crashes at runtime.
        ArticleBrand.Neutral ->
            throw IllegalStateException("Neutral brand doesn't contain author")
    }
}

internal fun ArticleType.toAuthorSeparatorStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(AuthorSeparatorStyle.volkskrant)
        ArticleBrand.Parool -> ResponsiveTextStyle(AuthorSeparatorStyle.parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(AuthorSeparatorStyle.trouw)
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(AuthorSeparatorStyle.deMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(AuthorSeparatorStyle.humo)
        ArticleBrand.Neutral ->
            throw IllegalStateException("Neutral brand doesn't contain author separator")
    }
}
