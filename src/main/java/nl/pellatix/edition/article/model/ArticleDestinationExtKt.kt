/*
 * Builds the page lists an article pager shows. A single opened article becomes a one-element
 * list: a live-blog moment when a moment id is given, otherwise a default page. A classic-paper id
 * list becomes one page per id, in the same order.
 */
package nl.pellatix.edition.article.model

import nl.pellatix.edition.article.model.ArticlePageIdentifier.ClassicPaper
import nl.pellatix.edition.article.model.ArticlePageIdentifier.Default
import nl.pellatix.edition.article.model.ArticlePageIdentifier.LiveBlogMoment
import nl.pellatix.edition.navigation.model.ArticleInteractionType.Swipe
import nl.pellatix.edition.navigation.model.ArticleInteractionType.Tap
import nl.pellatix.edition.navigation.model.ArticleSource

/**
 * The one page is the article the user opened, so it is always marked as tapped.
 */
fun getDefaultViewData(selectedArticleId: String, source: ArticleSource, momentId: String?): List<ArticlePageIdentifier> {
    val article = if (momentId != null) {
        LiveBlogMoment(selectedArticleId, Tap, momentId, source)
    } else {
        Default(selectedArticleId, Tap, source)
    }
    return listOf(article)
}

fun List<String>.toClassicPaperViewData(selectedArticleId: String, classicPaperId: String, source: ArticleSource): List<ArticlePageIdentifier> {
    // Example: ids [a, b, c] with b selected give Swipe, Tap, Swipe; every id equal to the
    // selected one gets Tap.
    return map {
        val interactionType = if (it == selectedArticleId) {
            // The selected article is the one that was tapped; the others are reached by swiping.
            Tap
        } else {
            Swipe
        }
        ClassicPaper(it, classicPaperId, interactionType, source)
    }
}
