/*
 * Holds the total item count, the last visible index and that index's block id, which may be null.
 */
package nl.pellatix.edition.article.presentation.ui.analytics

data class ArticleLastVisibleElement(
    val totalElements: Int,
    val lastVisibleBlockIndex: Int,
    val lastVisibleBlockId: String?
)
