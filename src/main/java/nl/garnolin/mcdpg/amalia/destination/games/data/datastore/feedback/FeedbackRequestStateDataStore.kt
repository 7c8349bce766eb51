/*
 * Saves the feedback request state as an int in the shared cache DataStore and reads it back as a
 * flow. Each write converts the state to its entity's int value, and each read looks that int up
 * among the entity values and converts it back to a state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import androidx.datastore.preferences.core.intPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class FeedbackRequestStateDataStore(private val cacheDataStore: AmaliaCacheDataStore) {
    private val key = intPreferencesKey("mcdpg_games_destination_feedback_request_state")

    /**
     * The edit replaces any earlier value under the key, so only the latest state is kept.
     */
    suspend fun update(state: FeedbackRequestState) {
        cacheDataStore.edit { preferences ->
            preferences[key] = state.toEntity().value
        }
    }

    /**
     * A missing key, or an int that matches no entity value, falls back to Idle, so the flow
     * always emits a state.
     */
    val state: Flow<FeedbackRequestState> = cacheDataStore.data.map { mutablePreferences ->
        val entityValue = mutablePreferences[key]

        entityValue?.let { id ->
            val entity = FeedbackRequestStateEntity.values().firstOrNull { it.value == id }

            entity?.toState()
        } ?: FeedbackRequestState.Idle
    }

    /**
     * Kept one-to-one with toState so a stored state reads back unchanged.
     */
    private fun FeedbackRequestState.toEntity(): FeedbackRequestStateEntity = when (this) {
        FeedbackRequestState.Idle ->
            FeedbackRequestStateEntity.Idle

        FeedbackRequestState.ShouldShow ->
            FeedbackRequestStateEntity.ShouldShow

        FeedbackRequestState.Shown ->
            FeedbackRequestStateEntity.Shown
    }

    private fun FeedbackRequestStateEntity.toState(): FeedbackRequestState = when (this) {
        FeedbackRequestStateEntity.Idle ->
            FeedbackRequestState.Idle

        FeedbackRequestStateEntity.ShouldShow ->
            FeedbackRequestState.ShouldShow

        FeedbackRequestStateEntity.Shown ->
            FeedbackRequestState.Shown
    }
}
