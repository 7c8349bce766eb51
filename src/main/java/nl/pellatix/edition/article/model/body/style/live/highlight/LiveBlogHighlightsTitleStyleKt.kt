/*
 * Maps each ArticleBrand to its highlights block title style, wrapped in ResponsiveTextStyle.
 */
@file:JvmName("LiveBlogHighlightsTitleStyleKt")

package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Since this when expression has no else branch, it must list every ArticleBrand. A new brand will
 * not compile until it gets a branch here.
 */
internal fun ArticleBrand.toLiveBlogHighlightsTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsTitleStyle.Neutral)
}
