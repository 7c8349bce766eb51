/*
 * Builds article route strings in two forms: concrete paths for navigating and brace-wrapped
 * patterns for registering destinations.
 */
package nl.pellatix.edition.article.navigation

import nl.pellatix.edition.navigation.model.ArticleSource

fun getArticlePagerRoute(
    route: String,
    selectedArticleId: String,
    articleSource: ArticleSource,
    classicPaperId: String?,
    momentIdExtra: String?
): String =
    "$route/$selectedArticleId/$articleSource?CLASSIC_PAPER_ID=$classicPaperId&MOMENT_ID_EXTRA=$momentIdExtra"

/**
 * Each string parameter takes an argument name, not a value; for example, "SOURCE" becomes
 * {SOURCE}. The query keys are fixed, so both forms must agree.
 */
fun getArticlePagerComposableRoute(
    route: String,
    selectedArticleId: String,
    articleSource: String,
    classicPaperId: String?,
    momentIdExtra: String?
): String =
    "$route/{$selectedArticleId}/{$articleSource}?CLASSIC_PAPER_ID={$classicPaperId}&MOMENT_ID_EXTRA={$momentIdExtra}"

fun getBookmarkOnboardingRoute(
    contentId: String,
    source: ArticleSource
): String = "${ArticleRoute.BookmarkOnboarding.route}/$contentId/$source"

fun getBookmarkOnboardingDialogRoute(
    contentId: String,
    source: String
): String = "${ArticleRoute.BookmarkOnboarding.route}/{$contentId}/{$source}"
