/*
 * Turns an article deeplink into a LiveBlogMoment destination if it has a moment id, and otherwise
 * into Default.
 */
package nl.pellatix.edition.navigation.model

fun Deeplink.ArticleDetail.toArticleDestination(): ArticleDestination {
    return if (momentId == null) {
        ArticleDestination.Default(articleId = articleId)
    } else {
        ArticleDestination.LiveBlogMoment(articleId = articleId, momentId = momentId)
    }
}
