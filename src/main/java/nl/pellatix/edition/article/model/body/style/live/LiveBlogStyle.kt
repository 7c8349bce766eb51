/*
 * Maps an ArticleBrand to live-blog presentation values. Three functions pick the matching
 * per-brand TextStyle constant and wrap it in ResponsiveTextStyle. Another picks a casing option
 * for block titles, and the last picks a shape for moment markers. Most of these `when`
 * expressions list every brand and have no else branch. Because they are used as expressions, they
 * must be exhaustive, so adding a brand to ArticleBrand stops compilation until each of them maps
 * it.
 */
package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Block titles use the LiveBlogTitleStyleCompact constants only. Each one is passed to
 * ResponsiveTextStyle as a single argument.
 */
internal fun ArticleBrand.toLiveBlogBlockTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogTitleStyleCompact.Neutral)
}

/**
 * The casing is kept apart from the TextStyle. DeMorgen and Humo get Uppercase, and the other four
 * brands get None, so the same style constant can be shown in either case.
 */
internal fun ArticleBrand.toLiveBlogBlockTitleStylingOptions(): ViewDataString.StylingOptions = when (this) {
    ArticleBrand.DeMorgen,
    ArticleBrand.Humo,
    -> ViewDataString.StylingOptions.Uppercase

    ArticleBrand.Parool,
    ArticleBrand.Trouw,
    ArticleBrand.Volkskrant,
    ArticleBrand.Neutral,
    -> ViewDataString.StylingOptions.None
}

/**
 * Each brand maps to the same-named LiveBlogMomentDateTimeStyle constant, and Neutral maps to that
 * object's base style.
 */
internal fun ArticleBrand.toLiveBlogMomentDateTimeStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogMomentDateTimeStyle.Neutral)
}

/**
 * This mirrors the date/time mapping, but the values come from LiveBlogMomentTitleStyle.
 */
internal fun ArticleBrand.toLiveBlogMomentTitleStyle(): ResponsiveTextStyle = when (this) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.DeMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.Humo)
    ArticleBrand.Parool -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.Parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.Trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.Volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(LiveBlogMomentTitleStyle.Neutral)
}

/**
 * Only Volkskrant gets square markers. Unlike the functions above, this one has an else branch, so
 * any other brand, including one added later, gets CircleShape without a compile error.
 */
internal fun ArticleBrand.toLiveBlogMomentMarkerShape(): Shape = when (this) {
    ArticleBrand.Volkskrant -> RectangleShape
    else -> CircleShape
}
