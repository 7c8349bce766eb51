/*
 * Pairs a game publication id with status data, typed separately from progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GamePublicationResult(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
