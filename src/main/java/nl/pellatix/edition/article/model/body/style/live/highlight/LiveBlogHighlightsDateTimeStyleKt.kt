/*
 * Maps each ArticleBrand to its highlight time style, wrapped in ResponsiveTextStyle. The divider
 * function below calls this mapping, so the " • " always gets the same style as the time and needs
 * no style of its own.
 */
@file:JvmName("LiveBlogHighlightsDateTimeStyleKt")

package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * This when expression has no else branch, so it compiles only while it names every ArticleBrand.
 * Adding a brand means adding a branch here.
 */
internal fun ArticleBrand.toLiveBlogHighlightsDateTimeStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogHighlightsDateTimeStyle.Neutral)
}

/**
 * The " • " between a highlight's title and its time takes the time's style.
 */
internal fun ArticleBrand.toLiveBlogHighlightsDateTimeDividerStyle(): ResponsiveTextStyle = toLiveBlogHighlightsDateTimeStyle()
