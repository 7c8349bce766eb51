package nl.pellatix.edition.article.domain.model

/**
 * ClassicPaperArticle represents a version of an article in a printed paper,
 * stored together with its id.
 */
class ClassicPaperArticle(
    val id: String,
    val article: Article,
)
