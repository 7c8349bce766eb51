/*
 * Holds the paywall view state for one screen, whose content type is read once from saved state
 * and fixed as a configuration. While the view model is alive it collects the login state and runs
 * a paywall check on each emission. Each check asks the delegate for the domain state and maps it
 * to a view state. The delegate's members are also exposed directly through Kotlin delegation.
 */
package nl.pellatix.edition.temptation.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration

@HiltViewModel
class PayWallViewModel @Inject constructor(
    private val delegate: PayWallContentDelegate,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), PayWallContentDelegate by delegate
{
    // Throws IllegalStateException while the view model is built if the argument is missing, so
    // the screen must be opened with a content type.
    private val configuration: PayWallConfiguration =
        checkNotNull(savedStateHandle.get<PayWallContentType>(PAYWALL_CONTENT_TYPE_ARGUMENT), { "Required paywall_content_type missing" }).toConfiguration()

    private val _viewState = MutableStateFlow<PayWallViewState>(PayWallViewState.Loading)
    public val viewState: StateFlow<PayWallViewState> = _viewState.asStateFlow()

    // Counts started checks, and only the check matching the current count may emit. For example,
    // with checks 1 and 2 in flight, check 1 sees 2 and drops its result.
    private val payWallRequest = AtomicInteger(0)

    init {
        // Re-evaluate the paywall whenever the login state changes
        launch {
            observeIsLoggedInStateUseCase.invoke().collect {
                verifyPayWall()
            }
        }
    }

    // Each call launches its own coroutine, which first resets the view to Loading and then
    // publishes the result for the fixed configuration, unless a later call has started.
    fun verifyPayWall() {
        val request = payWallRequest.incrementAndGet()
        launch {
            if (request == payWallRequest.get()) _viewState.emit(PayWallViewState.Loading)
            val state = delegate.getPayWallState(configuration).toViewState()
            if (request == payWallRequest.get()) _viewState.emit(state)
        }
    }

    companion object {
        private const val PAYWALL_CONTENT_TYPE_ARGUMENT = "paywall_content_type"
    }
}
