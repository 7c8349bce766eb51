package nl.pellatix.edition.article.domain.model

/**
 * How an article was published: [Full] online, or [Compact] as a print-only article of a classic
 * paper, known by its id in that paper.
 */
sealed class ArticlePublishingFormat {
    data object Full : ArticlePublishingFormat()

    data class Compact(val id: String) : ArticlePublishingFormat()
}
