/*
 * Drives the game details screen by holding one Compose-observed view state and updating it from
 * two flows: the details of the given game, and whether to show a feedback request. It also
 * handles push subscribe and unsubscribe calls. Both flows are produced on the IO dispatcher and
 * collected on the main dispatcher, and the push actions also run in main-dispatcher coroutines. A
 * push action first marks a Ready push state as Loading. On failure it reports the error and
 * restarts the details flow, which replaces that Loading state with fresh data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts with details Loading and both dialogs hidden; every change assigns a new copy, so
     * Compose readers of this state recompose.
     */
    var viewState: DetailsViewState by mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            showFeedbackRequest = false,
            showPushSubscribedDialog = false,
        ),
    )
    /**
     * Holds the running details collection so a restart can cancel it first; it is null until init
     * calls subscribeDetails.
     */
    private var detailsJob: Job? = null
    /**
     * Each call launches its own coroutine, so the feedback collection never delays the details
     * collection.
     */
    init {
        subscribeFeedbackRequestState()
        subscribeDetails()
    }
    fun refresh() = subscribeDetails()
    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only if it is still the one the UI consumed, so a newer error that
        // arrived in the meantime stays visible.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }
    /**
     * Only informs the use case; the feedback flag drops once the collected feedback state stops
     * being ShouldShow.
     */
    fun onFeedbackRequestSeen() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase.markAsShown()
        }
    }
    fun onPushSubscribedDialogSeen() {
        viewModelScope.launch(mainDispatcher) {
            viewState = viewState.copy(showPushSubscribedDialog = false)
        }
    }
    fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            // Marks the push state Loading before the call; if details are not Ready, state is
            // left unchanged and the call still runs.
            updatePushLoadingState()
            when (val result = detailsUsecase.subscribePush()) {
                is AmaliaResult.Success -> {
                    viewState = viewState.copy(showPushSubscribedDialog = true)
                }
                is AmaliaResult.Failure -> {
                    handleSubscribeFailure(result)
                }
            }
        }
    }
    fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            // On success nothing is written here, so the Loading push state remains until the
            // details flow emits again.
            when (val result = detailsUsecase.unsubscribePush()) {
                is AmaliaResult.Success -> Unit // noop
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
            }
        }
    }
    private suspend fun handleSubscribeFailure(result: AmaliaResult.Failure) {
        withContext(ioDispatcher) {
            gamesReporting.reportException(result.e)
        }
        // Restarting the details flow replaces the Loading push state with whatever the use case
        // reports next.
        subscribeDetails()
    }
    private fun updatePushLoadingState() {
        // The elvis return exits the whole function when details are not Ready, so no copy is
        // assigned.
        viewState = viewState.copy(
            details = (viewState.details as? DetailsViewState.Details.Ready)?.copy(
                pushState = DetailsViewState.Details.Ready.PushState.Loading,
            ) ?: return,
        )
    }
    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase.state
                .flowOn(ioDispatcher)
                .collect { result -> handleFeedbackRequestResult(result) }
        }
    }
    private fun handleFeedbackRequestResult(result: FeedbackRequestState) {
        // Any state other than ShouldShow hides the feedback request.
        viewState = viewState.copy(
            showFeedbackRequest = (result == FeedbackRequestState.ShouldShow),
        )
    }
    private fun subscribeDetails() {
        // Cancelling first keeps at most one details collection alive, so refresh or a push
        // failure never leaves two flows writing view state.
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch(mainDispatcher) {
            detailsUsecase.getDetails(gameId)
                .flowOn(ioDispatcher)
                .collect { result -> handleDetailsResult(result) }
        }
    }
    private suspend fun handleDetailsResult(result: AmaliaResult<DetailsData>) {
        viewState = when (result) {
            is AmaliaResult.Success -> {
                viewState.copy(
                    details = detailsViewStateConverter.from(result.value, variant),
                )
            }
            is AmaliaResult.Failure -> {
                // On failure the previous details are kept and only the error is added.
                viewState.reportError(result.e)
            }
        }
    }
    fun trackGameDetail(gameId: String) {
        // Uses the id passed in, not the one the view model was built with.
        detailTrackingReducer.trackScreenInfo(gameId)
    }
    fun trackPublicationClick(publicationId: String) {
        // Clicks are ignored unless details are Ready, since the tracked items come from that
        // state.
        val ready = viewState.details as? DetailsViewState.Details.Ready ?: return
        detailTrackingReducer.trackTeaserClick(ready.variantItems, publicationId)
    }
    /**
     * Reporting runs on the IO dispatcher; the error is then set on a copy of the current view state.
     */
    private suspend fun DetailsViewState.reportError(exception: Throwable): DetailsViewState {
        withContext(ioDispatcher) {
            gamesReporting.reportException(exception)
        }
        // Copies the view model's viewState as read after reporting finishes, not the receiver.
        return viewState.copy(error = exception)
    }
}
