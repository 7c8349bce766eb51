/*
 * Runs debounced searches and publishes their outcome as a SearchState through a StateFlow. Each
 * search cancels the previous job, sets Loading, waits 300 ms, calls the use case and maps success
 * or failure to a state. Error states carry the last successful state so the screen can keep
 * showing earlier results. A response code of 440 also raises an update-required error in a
 * separate Compose state.
 */
package nl.pellatix.edition.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.pellatix.common.ui.ViewError
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.search.domain.SearchComposeUseCase
import nl.pellatix.edition.search.mapper.SearchResultViewDataMapper
import nl.pellatix.edition.search.ui.SearchState
import nl.pellatix.edition.search.ui.SearchStateError
import nl.pellatix.edition.search.ui.SearchStateHolder
import unnamed.newSearchEvent
import unnamed.newSearchScreenOpenEvent

@HiltViewModel
class SearchComposeViewModel @Inject constructor(
    private val searchComposeUseCase: SearchComposeUseCase,
    private val searchResultViewDataMapper: SearchResultViewDataMapper,
    private val analyticsDispatcher: AnalyticsDispatcher
) : ViewModel(), SearchStateHolder {
    override val state: MutableStateFlow<SearchState> = MutableStateFlow(SearchState.Empty)
    val generalErrorState: MutableState<ViewError.GeneralViewError?> = mutableStateOf(null)
    /**
     * Set on each search; calling refreshSearch before any search throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastQuery: String
    private var searchJob: Job? = null
    /**
     * Holds the latest Success or NoResults state, attached to later Error states.
     */
    private var lastValidState: SearchState = SearchState.Empty

    override fun search(query: String) {
        lastQuery = query
        // Because delay is cancellable, a search replaced within 300 ms never reaches the use
        // case, so rapid typing queries only the final input.
        searchJob?.cancel()
        setInitialState()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            delay(300) // short pause before querying
            val searchResultNew = searchComposeUseCase.execute(query, 100)
            val result = when (searchResultNew) {
                is Result.Success -> {
                    searchResultNew.value.results.let {
                        // An empty result list becomes NoResults rather than a Success with
                        // nothing in it.
                        if (it.isNotEmpty()) {
                            SearchState.Success(searchResultViewDataMapper(it))
                        } else {
                            SearchState.NoResults
                        }
                    }.also { lastValidState = it }
                }

                is Result.Error -> {
                    when (val error = searchResultNew.error) {
                        is NetworkApiException.TimeoutException -> SearchState.Error(
                            SearchStateError.NoInternet,
                            lastValidState
                        )

                        is NetworkApiException.NetworkApiHttpException if error.responseCode == 440 -> {
                            // The update-required error goes to generalErrorState, while the
                            // search state itself becomes a generic Unknown error.
                            generalErrorState.value = ViewError.GeneralViewError.UpdateRequired
                            SearchState.Error(SearchStateError.Unknown, lastValidState)
                        }

                        else -> SearchState.Error(SearchStateError.Unknown, lastValidState)
                    }
                }
            }
            // Assigned from the IO dispatcher; MutableStateFlow accepts updates from any thread.
            state.value = result
            // Sent after each search that finishes, whether it succeeded or failed, but never for
            // a cancelled job.
            analyticsDispatcher.newSearchEvent(query)
        }
    }

    private fun setInitialState() {
        // Clearing the error first keeps an earlier update-required error from carrying over into
        // a new search.
        generalErrorState.value = null
        state.value = SearchState.Loading
    }

    fun refreshSearch() {
        search(lastQuery)
    }

    fun trackNewSearchScreenOpenEvent() {
        analyticsDispatcher.newSearchScreenOpenEvent()
        analyticsDispatcher.trackLorroviaEvent("Zoeken")

    }
}
