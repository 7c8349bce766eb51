/*
 * Pairs a game publication id with its status data as progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GamePublicationProgress(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
