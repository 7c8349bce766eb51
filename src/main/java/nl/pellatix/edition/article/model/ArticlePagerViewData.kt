/*
 * Holds the pager's pages and the index of the selected one.
 */
package nl.pellatix.edition.article.model

data class ArticlePagerViewData(
    val pages: List<ArticlePageIdentifier>,
    val selectedArticleIndex: Int
)
