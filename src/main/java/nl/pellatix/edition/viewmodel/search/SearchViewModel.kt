/*
 * Runs article searches for the search screen and exposes their state through a live-data wrapper
 * whose binding model notifies bound views. A submitted query is stored and then loaded in the
 * view model's scope with the loading indicator shown. The loader first resets the results to an
 * empty list and then returns the repository's outcome. A search analytics event is sent for each
 * start. Failures use the retry dialog mapper, and repeatLastSearch reruns the stored query.
 */
package nl.pellatix.edition.viewmodel.search

import android.content.Context

import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newSearchEvent
import nl.pellatix.edition.domain.search.SearchResults
import nl.pellatix.edition.repositories.ArticleSearchRepository
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.viewmodel.ViewModelLiveData

class SearchViewModel(
    private val articleSearchRepository: ArticleSearchRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) : ViewModel() {

    /**
     * Kept so repeatLastSearch can rerun it; null until the first search starts.
     */
    private var lastQuery: String? = null

    val bindingModel = SearchBindingModel()

    val viewState = ViewModelLiveData(
        bindingModel,
        errorMapper = { SearchResultsErrorMapper() }
    )

    fun onSearchQuerySubmit(context: Context, queryString: String) {
        startSearch(context, queryString)
    }

    private fun startSearch(context: Context, queryString: String) {
        lastQuery = queryString

        viewState.loadInViewModelScope(this, showLoading = true) {
            // Clear the previous results before the new search runs
            viewState.setResult(
                RepositoryResult.ofSuccess(
                    SearchResults(
                        results = emptyList()
                    )
                )
            )
            articleSearchRepository.searchArticlesNative(context, queryString).mapResult { it }
        }

        analyticsDispatcher.newSearchEvent(queryString)
    }

    /**
     * Before any search, lastQuery is null, so this searches with an empty string.
     */
    fun repeatLastSearch(context: Context) = startSearch(context, lastQuery.orEmpty())

    inner class SearchBindingModel : ViewModelLiveData.LiveBindingModel<SearchResults?>() {
        // Starts true before any result arrives; afterSetValue recomputes it for each new result.
        var noResults: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(40)
            }

        override fun afterSetValue(result: SearchResults?) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Setting result: $result;", null, TolbaakenLogLevel.Debug)
            }
            notifyPropertyChanged(13)
            // Only a non-null, empty list gives true; a null result or null list gives false. For
            // example, SearchResults(results = emptyList()) sets true.
            noResults = result?.results?.isEmpty() == true
        }
    }

    companion object {
        fun getInstance(context: Context) = SearchViewModel(
            articleSearchRepository = ArticleSearchRepository.getInstance(context),
            analyticsDispatcher = AnalyticsDispatcher.getInstance(context)
        )
    }
}
