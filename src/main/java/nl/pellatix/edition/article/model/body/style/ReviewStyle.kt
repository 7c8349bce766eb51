/*
 * Chooses the review title and review description styles from the brand of an ArticleType. Unlike
 * the quote author and organisation lookups, both functions fill the compact and the medium slot
 * of ResponsiveTextStyle for all six brands. Each slot takes the brand-named member of a Compact
 * or a Medium style object. The functions read only brand and keep no state.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when has no else branch, so a new ArticleBrand value fails compilation here until it has a
 * branch. Each branch names its Compact and Medium members directly, so a brand missing from
 * either object is also a compile error.
 */
fun ArticleType.toReviewTitleStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.DeMorgen,
                medium = ReviewTitleStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.Humo,
                medium = ReviewTitleStyleMedium.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.Parool,
                medium = ReviewTitleStyleMedium.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.Trouw,
                medium = ReviewTitleStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.Volkskrant,
                medium = ReviewTitleStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = ReviewTitleStyleCompact.Neutral,
                medium = ReviewTitleStyleMedium.Neutral,
            )
    }

/**
 * Compact values here come from ReviewDescriptionStyleCompact. For Humo, for example, the compact
 * slot resolves to FontSize.x100, FontWeight.Normal and LineHeight.x125 in the neue family, and
 * the medium slot to ReviewDescriptionStyleMedium.Humo.
 */
fun ArticleType.toReviewDescriptionStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.DeMorgen,
                medium = ReviewDescriptionStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.Humo,
                medium = ReviewDescriptionStyleMedium.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.Parool,
                medium = ReviewDescriptionStyleMedium.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.Trouw,
                medium = ReviewDescriptionStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.Volkskrant,
                medium = ReviewDescriptionStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = ReviewDescriptionStyleCompact.Neutral,
                medium = ReviewDescriptionStyleMedium.Neutral,
            )
    }
