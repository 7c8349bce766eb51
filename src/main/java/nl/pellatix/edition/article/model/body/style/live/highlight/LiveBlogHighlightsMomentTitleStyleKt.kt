/*
 * Maps each ArticleBrand to its moment-title style, wrapped in ResponsiveTextStyle, with one
 * branch for each brand.
 */
@file:JvmName("LiveBlogHighlightsMomentTitleStyleKt")

package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Because no else branch is given, adding a new ArticleBrand forces a new branch in this mapping.
 */
internal fun ArticleBrand.toLiveBlogHighlightsMomentTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsMomentTitleStyle.Neutral)
}
