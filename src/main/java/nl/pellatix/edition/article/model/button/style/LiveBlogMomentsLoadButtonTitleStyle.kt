package nl.pellatix.edition.article.model.button.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * This when is an expression with no else branch, so it must cover every ArticleBrand. A new brand
 * stops compilation until it gets a style here.
 */
fun ArticleType.toLiveBlogLoadMomentsButtonTitleStyle(): ResponsiveTextStyle = when (brand) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogMomentsLoadButtonTitleStyle.neutral)
}
