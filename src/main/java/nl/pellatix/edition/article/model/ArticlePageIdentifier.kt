/*
 * Identifies one page in the article pager. Every variant carries the article id, how the page was
 * reached and its source. Subtypes add what they need to find the content.
 */
package nl.pellatix.edition.article.model

import nl.pellatix.edition.navigation.model.ArticleInteractionType
import nl.pellatix.edition.navigation.model.ArticleSource

sealed class ArticlePageIdentifier {
    internal abstract val articleId: String
    internal abstract val interactionType: ArticleInteractionType
    internal abstract val source: ArticleSource

    data class Default(
        override val articleId: String,
        override val interactionType: ArticleInteractionType,
        override val source: ArticleSource
    ) : ArticlePageIdentifier()

    /**
     * Names one moment inside a live blog, given by momentId.
     */
    data class LiveBlogMoment(
        override val articleId: String,
        override val interactionType: ArticleInteractionType,
        val momentId: String,
        override val source: ArticleSource
    ) : ArticlePageIdentifier()

    /**
     * A page within a classic paper, where all pages built from one id list share classicPaperId.
     */
    data class ClassicPaper(
        override val articleId: String,
        val classicPaperId: String,
        override val interactionType: ArticleInteractionType,
        override val source: ArticleSource
    ) : ArticlePageIdentifier()
}
