/*
 * Picks the quote, quote-author and quote-organisation text styles for an article from the brand
 * of its ArticleType, and wraps them in a ResponsiveTextStyle. Each brand's compact TextStyle goes
 * in, and for quote text a medium one as well. Each function is a plain lookup on brand that keeps
 * no state, so callers may use them in any order and as often as needed.
 */
package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when is used as an expression and has no else branch. Adding a value to ArticleBrand
 * therefore stops this from compiling until a branch for it is written here and in the two
 * functions below.
 */
fun ArticleType.toQuoteStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.DeMorgen,
                medium = QuoteStyleMedium.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.Humo,
                medium = QuoteStyleMedium.Humo,
            )

        // Parool is the only brand whose quote text names no medium style. Its medium slot falls
        // to whatever default ResponsiveTextStyle declares for that parameter.
        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.Trouw,
                medium = QuoteStyleMedium.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.Volkskrant,
                medium = QuoteStyleMedium.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = QuoteStyleCompact.Neutral,
                medium = QuoteStyleMedium.Neutral,
            )
    }

/**
 * For every brand, author lines set only the compact slot from QuoteAuthorStyleCompact. This
 * leaves medium to the ResponsiveTextStyle default in all six cases.
 */
fun ArticleType.toQuoteAuthorStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = QuoteAuthorStyleCompact.Neutral,
            )
    }

/**
 * Organisation lines follow the same pattern as author lines: one compact style per brand from
 * QuoteOrganisationStyleCompact, and no medium style.
 */
fun ArticleType.toQuoteOrganisationStyle(): ResponsiveTextStyle =
    when (this.brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.DeMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.Humo,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.Parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.Trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.Volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = QuoteOrganisationStyleCompact.Neutral,
            )
    }
