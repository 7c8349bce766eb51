/*
 * Pager state: either loading, or content holding the pages to show.
 */
package nl.pellatix.edition.article.model

sealed class ArticlePagerViewState {
    data object Loading : ArticlePagerViewState()
    data class Content(val articles: ArticlePagerViewData) : ArticlePagerViewState()
}
