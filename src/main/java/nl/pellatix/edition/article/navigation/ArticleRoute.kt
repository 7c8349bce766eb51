/*
 * Base route strings for the article destinations; builders append path arguments.
 */
package nl.pellatix.edition.article.navigation

sealed class ArticleRoute(
    val route: String,
) {
    object ArticlePager : ArticleRoute("article_pager")
    object BookmarkOnboarding : ArticleRoute("bookmark_onboarding")
}
