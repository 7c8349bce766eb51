/*
 * Resolves an external URL string through a use case and publishes the outcome as a LiveData UI
 * state. Each loadExternalUrl call sets Loading at once and replaces any earlier job with a new
 * one in viewModelScope. That job ends in Success with the resolved HttpUrl, or Error with the
 * cause and the requested URL.
 */
package nl.pellatix.edition.viewmodel.externalcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import okhttp3.HttpUrl

@HiltViewModel
class ExternalContentViewModel @Inject constructor(
    private val useCase: ExternalContentResolveUseCase,
) : ViewModel() {

    sealed class UiState {
        object Idle : UiState()

        object Loading : UiState()

        class Error(private val error: Throwable, val requestedUrl: String) : UiState()
        class Success(val url: HttpUrl) : UiState()
    }

    private val _state = MutableLiveData<UiState>(UiState.Idle)
    val state: LiveData<UiState> get() = _state

    private var loadJob: Job? = null

    fun loadExternalUrl(url: String) {
        _state.value = UiState.Loading

        // Earlier calls are cancelled, so only the latest request sets the final state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A success that carries a null value becomes an Error wrapping an
            // IllegalStateException of the URL, so Success always holds a URL.
            _state.value = when (val result = useCase.execute(url)) {
                is ResultOf.Success -> result.value?.let { UiState.Success(it) } ?: UiState.Error(IllegalStateException(url), url)
                is ResultOf.Error -> UiState.Error(result.error, url)
            }
        }
    }
}
