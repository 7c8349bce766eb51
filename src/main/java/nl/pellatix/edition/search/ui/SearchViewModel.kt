/*
 * Drives a search screen's state. Each query cancels the previous job, shows Loading, waits a
 * short debounce, then asks the use case for up to one page of results and publishes Success,
 * NoResults or Error through a StateFlow. A query restored from saved state starts a search during
 * construction. The last query is kept so a refresh can repeat it. The last successful state is
 * carried inside errors.
 */
package nl.pellatix.edition.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.mapper.SearchResultViewDataMapper
import nl.pellatix.edition.search.mapper.SearchToolbarViewDataMapper
import nl.pellatix.edition.search.tracking.SearchTrackingDelegate

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchResultUseCase: GetSearchResultUseCase,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val searchToolbarViewDataMapper: SearchToolbarViewDataMapper,
    private val searchResultViewDataMapper: SearchResultViewDataMapper,
    private val searchTrackingDelegate: SearchTrackingDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), SearchStateHolder, SearchTrackingDelegate by searchTrackingDelegate {

    /**
     * Empty when no query was saved, which makes setInitialState skip the automatic search.
     */
    internal val initialQuery = savedStateHandle.get<String>(searchQueryKey) ?: ""
    /**
     * Kept so the next search can cancel this one; cancelling during the delay drops the older
     * query, so only the last query typed within 300 ms reaches the use case.
     */
    private var searchJob: Job? = null

    private val _state = MutableStateFlow<SearchState>(SearchState.Empty)
    override val state: StateFlow<SearchState> = _state.asStateFlow()

    val toolbarViewData: Flow<SearchToolbarViewData> = observeIsLoggedInStateUseCase()
        .map {
            searchToolbarViewDataMapper(it)
        }

    val updateRequired: MutableState<Boolean> = mutableStateOf(false)

    private var lastQuery = ""
    /**
     * Only Success or NoResults are stored here, so an Error never wraps an earlier Error.
     */
    private var lastValidState: SearchState = SearchState.Empty

    init {
        lastQuery = initialQuery
        setInitialState()
    }

    override fun search(query: String) {
        lastQuery = query
        searchJob?.cancel()
        // Set at once, before the delay, so the screen shows loading while typing continues.
        _state.value = SearchState.Loading
        searchJob = launch(Coroutines.IO) {
            delay(debounceTime)
            when (val result = getSearchResultUseCase(query = query, count = pageSize)) {
                is ResultOf.Success -> {
                    _state.value = if (result.value.results.isNotEmpty()) {
                        SearchState.Success(results = searchResultViewDataMapper(result.value.results))
                    } else {
                        SearchState.NoResults
                    }
                    // Read back after assignment so a later error can still offer these results.
                    lastValidState = _state.value
                }
                is ResultOf.Error -> when (result.error) {
                    is GeneralDomainError.NoConnection -> {
                        _state.value = SearchState.Error(result.error, lastValidState)
                    }
                    is GeneralDomainError.UpdateRequired -> {
                        _state.value = SearchState.Error(result.error, lastValidState)
                        // Besides the error state, raises the observable flag that the UI reads
                        // for a forced update.
                        updateRequired.value = true
                    }
                    else -> {
                        _state.value = SearchState.Error(result.error, lastValidState)
                    }
                }
            }
            // Reached after success or error alike, but skipped when the job is cancelled by a
            // newer search.
            trackNewSearchEvent(query)
        }
    }

    private fun setInitialState() {
        if (initialQuery.isNotEmpty()) {
            search(query = initialQuery)
        }
    }

    fun refreshSearch() {
        // lastQuery is empty when no search has run yet, so a refresh then searches an empty
        // query.
        search(lastQuery)
    }

    fun onScreenView(pageViewId: String) {
        trackSearchScreenView(pageViewId)
    }

    companion object {
        private const val searchQueryKey = "searchQuery"

        private const val pageSize = 100
        private const val debounceTime = 300L
    }
}
