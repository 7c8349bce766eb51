/*
 * Runs article searches into viewState, cancels any search still in progress, remembers the last
 * query for repeating, and logs an analytics event for every search started.
 */
package nl.pellatix.edition.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newSearchEvent
import nl.pellatix.edition.repositories.ArticleSearchRepository
import nl.pellatix.edition.repositories.RepositoryResult

class SearchViewModel(
    private val articleSearchRepository: ArticleSearchRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) : ViewModel() {

    val viewState = ViewModelLiveData<Any>()
    private var lastQuery: String? = null
    private var job: Job? = null

    companion object {
        fun getInstance(context: Context) = SearchViewModel(
            articleSearchRepository = ArticleSearchRepository.getInstance(context),
            analyticsDispatcher = AnalyticsDispatcher.getInstance(context)
        )
    }

    fun onSearchQuerySubmit(queryString: String) {
        startSearch(queryString)
    }

    private fun startSearch(queryString: String) {
        lastQuery = queryString
        // Cancelling stops an earlier query that is still suspended in its delay before it reaches
        // the repository call.
        job?.cancel()
        job = viewState.loadInViewModelScope(this, showLoading = true) {
            // Publishes an empty success result first, then waits 300 ms; a new submission in that
            // window cancels this search before the repository is queried.
            viewState.setResult(RepositoryResult.ofSuccess(emptyMap<Any, Any>()))
            delay(300)

            articleSearchRepository.searchArticles(queryString = queryString)
        }
        // Sent for each call, including repeats and queries later superseded, whatever the search
        // outcome.
        analyticsDispatcher.newSearchEvent(queryString)
    }

    fun repeatLastSearch() {
        // With no earlier search, this searches an empty query string.
        startSearch(lastQuery ?: "")
    }
}
