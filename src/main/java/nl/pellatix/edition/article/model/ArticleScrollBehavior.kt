package nl.pellatix.edition.article.model

/**
 * Where the article list scrolls once its content is shown: nowhere, or to the first live-blog
 * moment (when a moment link opened the article).
 */
sealed class ArticleScrollBehavior {
    data object None : ArticleScrollBehavior()

    data object ScrollToFirstLiveBlogMoment : ArticleScrollBehavior()
}
