package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore

internal class AmaliaFeedbackRequestStateUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val dataStore: FeedbackRequestStateDataStore
) {
    /**
     * While feedback requests are disabled, observers always see Idle, whatever is stored.
     */
    val state: Flow<FeedbackRequestState> =
        dataStore.state.map { state ->
            if (module.isFeedbackRequestEnabled) {
                state
            } else {
                FeedbackRequestState.Idle
            }
        }

    /**
     * Marks the feedback request should show if valid in terms of [isValid].
     * Ignores sending the update if invalid.
     */
    suspend fun markAsShouldShow() {
        updateWhenValid(FeedbackRequestState.Idle, FeedbackRequestState.ShouldShow)
    }

    /**
     * Marks the feedback request as shown if valid in terms of [isValid].
     * Ignores sending the update if invalid.
     */
    suspend fun markAsShown() {
        updateWhenValid(FeedbackRequestState.ShouldShow, FeedbackRequestState.Shown)
    }

    suspend fun updateWhenValid(
        comparedState: FeedbackRequestState,
        desiredState: FeedbackRequestState
    ) {
        // Each call moves only one step forward (Idle to ShouldShow, ShouldShow to Shown). Any
        // other stored state leaves the store untouched.
        if (isValid(comparedState).not()) return
        dataStore.update(desiredState)
    }

    suspend fun isValid(comparedState: FeedbackRequestState): Boolean {
        if (module.isFeedbackRequestEnabled.not()) {
            return false
        }

        // Only the first emitted value is compared. A flow that ends without emitting counts as
        // invalid.
        return dataStore.state.firstOrNull()?.let { state ->
            state == comparedState
        } ?: false
    }
}
