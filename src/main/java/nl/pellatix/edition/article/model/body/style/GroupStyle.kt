/*
 * Maps each ArticleBrand to a ResponsiveTextStyle for three roles of grouped article content:
 * paragraph, sub header and chapter header. Each function is an exhaustive when over the receiver
 * brand. Each branch takes the same-named value from the Compact object and the Medium object of
 * that role and passes them as the compact and medium arguments. No state is kept between calls,
 * and the result depends only on the brand.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Returns the style for group paragraph
 */
internal fun ArticleBrand.toGroupParagraphStyle(): ResponsiveTextStyle {
    // There is no else branch, so a new ArticleBrand value will not compile until it has a branch
    // here and in the two functions below.
    return when (this) {
        // Every branch in this file passes both compact and medium. The photo styles in
        // ImageStyle.kt pass only compact.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.DeMorgen,
            medium = GroupParagraphStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.Humo,
            medium = GroupParagraphStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.Parool,
            medium = GroupParagraphStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.Trouw,
            medium = GroupParagraphStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.Volkskrant,
            medium = GroupParagraphStyleMedium.Volkskrant,
        )

        // Neutral keeps the same shape as the branded cases, with its own compact and medium
        // values.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = GroupParagraphStyleCompact.Neutral,
            medium = GroupParagraphStyleMedium.Neutral,
        )
    }
}

/**
 * Returns the style for group sub header
 */
internal fun ArticleBrand.toGroupSubHeaderStyle(): ResponsiveTextStyle {
    // This uses the same brand dispatch as toGroupParagraphStyle but reads from the sub header
    // objects. For example, Parool yields GroupSubHeaderStyleCompact.Parool as compact, which is
    // FontSize.x400 at normal weight.
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.DeMorgen,
            medium = GroupSubHeaderStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.Humo,
            medium = GroupSubHeaderStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.Parool,
            medium = GroupSubHeaderStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.Trouw,
            medium = GroupSubHeaderStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.Volkskrant,
            medium = GroupSubHeaderStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = GroupSubHeaderStyleCompact.Neutral,
            medium = GroupSubHeaderStyleMedium.Neutral,
        )
    }
}

/**
 * Returns the style for group chapter header
 */
internal fun ArticleBrand.toGroupChapterHeaderStyle(): ResponsiveTextStyle {
    // A branch that names another brand's value, such as Humo returning a Trouw style, would still
    // compile. Each branch must name the value of its own brand in both objects.
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.DeMorgen,
            medium = GroupChapterHeaderStyleMedium.DeMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.Humo,
            medium = GroupChapterHeaderStyleMedium.Humo,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.Parool,
            medium = GroupChapterHeaderStyleMedium.Parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.Trouw,
            medium = GroupChapterHeaderStyleMedium.Trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.Volkskrant,
            medium = GroupChapterHeaderStyleMedium.Volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = GroupChapterHeaderStyleCompact.Neutral,
            medium = GroupChapterHeaderStyleMedium.Neutral,
        )
    }
}
