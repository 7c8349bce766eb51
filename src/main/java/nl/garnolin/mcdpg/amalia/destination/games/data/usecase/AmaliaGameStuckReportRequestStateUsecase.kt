/*
 * Passes through the data store's flag for whether a game-stuck report should be requested;
 * markStopRequest writes false to that same store.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

internal class AmaliaGameStuckReportRequestStateUsecase(
    private val dataStore: GameStuckReportRequestDataStore
) {
    val shouldRequest: Flow<Boolean> = dataStore.shouldRequest

    suspend fun markStopRequest() {
        dataStore.update(false)
    }
}
