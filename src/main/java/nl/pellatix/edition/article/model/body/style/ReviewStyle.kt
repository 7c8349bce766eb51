package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Title style for each brand. Unlike the quote functions, every brand here supplies both a compact
 * and a medium style, so no branch falls back on ResponsiveTextStyle's default mediumStyle.
 */
fun ArticleType.toReviewTitleStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.DeMorgen,
                mediumStyle = ReviewTitleStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.Humo,
                mediumStyle = ReviewTitleStyleMedium.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.Parool,
                mediumStyle = ReviewTitleStyleMedium.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.Trouw,
                mediumStyle = ReviewTitleStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.Volkskrant,
                mediumStyle = ReviewTitleStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compactStyle = ReviewTitleStyleCompact.Neutral,
                mediumStyle = ReviewTitleStyleMedium.Neutral,
            )
    }

/**
 * This when also has no else, so a new ArticleBrand case fails compilation until its compact and
 * medium description styles exist and are mapped here.
 */
fun ArticleType.toReviewDescriptionStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.DeMorgen,
                mediumStyle = ReviewDescriptionStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.Humo,
                mediumStyle = ReviewDescriptionStyleMedium.Humo,
            )

        // Parool gets a medium description style here, although its quote style has none.
        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.Parool,
                mediumStyle = ReviewDescriptionStyleMedium.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.Trouw,
                mediumStyle = ReviewDescriptionStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.Volkskrant,
                mediumStyle = ReviewDescriptionStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compactStyle = ReviewDescriptionStyleCompact.Neutral,
                mediumStyle = ReviewDescriptionStyleMedium.Neutral,
            )
    }
