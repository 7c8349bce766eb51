package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps the article's brand to its quote text style. The when is an expression with no else branch,
 * so it must cover every ArticleBrand case. A new brand stops compilation here and in the sibling
 * functions until each one maps it.
 */
fun ArticleType.toQuoteStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.DeMorgen,
                mediumStyle = QuoteStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.Humo,
                mediumStyle = QuoteStyleMedium.Humo,
            )

        // This is the only brand whose quote passes no mediumStyle, so whatever default
        // ResponsiveTextStyle declares for that parameter applies instead.
        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.Trouw,
                mediumStyle = QuoteStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.Volkskrant,
                mediumStyle = QuoteStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compactStyle = QuoteStyleCompact.Neutral,
                mediumStyle = QuoteStyleMedium.Neutral,
            )
    }

/**
 * Author and organisation styles pass no mediumStyle for any brand, so every branch relies on
 * ResponsiveTextStyle's default for it. Adding a medium style for one brand changes only that
 * brand.
 */
fun ArticleType.toQuoteAuthorStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compactStyle = QuoteAuthorStyleCompact.Neutral,
            )
    }

/**
 * This has the same shape as toQuoteAuthorStyle, and each brand reads the matching property of
 * QuoteOrganisationStyleCompact.
 */
fun ArticleType.toQuoteOrganisationStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compactStyle = QuoteOrganisationStyleCompact.Neutral,
            )
    }
