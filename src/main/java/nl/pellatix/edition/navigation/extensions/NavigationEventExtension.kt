/*
 * Builds the route strings used for navigation, each starting with the matching NavigationRoute
 * base route and adding arguments as path segments or query parameters. Only feed titles and the
 * search query go through Uri.encode; all other values are inserted as given.
 */
package nl.pellatix.edition.navigation.extensions

import android.net.Uri
import nl.pellatix.edition.navigation.model.ArticleDestination
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationRoute

/**
 * Puts the toggle state in the path, followed by the id and the newest-paper flag. A null id
 * becomes the text "editionId=null", since Kotlin string templates render null that way.
 */
fun getEditionRoute(navigationArgs: EditionNavigationArgs): String {
    return "${NavigationRoute.Edition.route}/${navigationArgs.initialToggleState}" +
            "?editionId=${navigationArgs.id}" +
            "?shouldShowNewestPaper=${navigationArgs.shouldShowNewestPaper}"
}

fun getArticleRoute(articleDestination: ArticleDestination): String {
    // All three destination kinds share the Article base route, with the article id and source as
    // path segments. Only the extra query parameter differs: momentId for live blogs and
    // classicPaperId for classic papers.
    return when (articleDestination) {
        is ArticleDestination.Default ->
            "${NavigationRoute.Article.route}/${articleDestination.articleId}/" +
                    "${articleDestination.source}"

        is ArticleDestination.LiveBlogMoment ->
            "${NavigationRoute.Article.route}/${articleDestination.articleId}/" +
                    "${articleDestination.source}?MOMENT_ID_EXTRA=${articleDestination.momentId}"

        is ArticleDestination.ClassicPaper ->
            "${NavigationRoute.Article.route}/${articleDestination.selectedArticleId}/" +
                    "${articleDestination.source}?CLASSIC_PAPER_ID=${articleDestination.classicPaperId}"
    }
}

fun getFeedSectionRoute(path: String, feedTitle: String?): String {
    return "${NavigationRoute.FeedSection.route}/$path?feedTitle=${Uri.encode(feedTitle)}"
}

fun getFeedListRoute(listPath: String, feedTitle: String?): String {
    return "${NavigationRoute.FeedList.route}/$listPath?feedTitle=${Uri.encode(feedTitle)}"
}

fun getClassicPaperRoute(classicPaperId: String, classicPaperDate: String): String {
    return "${NavigationRoute.ClassicPaper.route}/$classicPaperId/${classicPaperDate}"
}

fun getOverviewRoute(encodedUrlPath: String, date: String?): String {
    return "${NavigationRoute.Overview.route}/$encodedUrlPath/$date"
}

fun getSettingsSubMenuRoute(title: String): String {
    return "${NavigationRoute.SettingsSubMenu.route}/$title"
}

fun getSearchRoute(searchQuery: String?): String {
    return "${NavigationRoute.Search.route}?searchQuery=${Uri.encode(searchQuery)}"
}
