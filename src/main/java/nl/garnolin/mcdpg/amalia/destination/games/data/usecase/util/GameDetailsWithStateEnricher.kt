/*
 * Fills in player-specific state on a game details tree: each stateful publication gets a state
 * built from stored player-state rows, with progress or result text when matching records exist.
 * enrichDetailsWithState indexes the three input lists by publication id once, then copies the
 * details down through variants and their publications, leaving the original object unchanged.
 * Stateful publications go through enrichPublicationWithState, which looks up the stored row and
 * hands it, with any progress and result for the same id, to toItemPlayerState. That last step
 * picks the state case and calls one of the two formatters to produce its text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter

class GameDetailsWithStateEnricher(
    val resultCompletedTextFormatter: GamePublicationResultCompletedTextFormatter,
    val progressStartedTextFormatter: GamePublicationProgressStartedTextFormatter
) {
    fun enrichDetailsWithState(
        gameDetails: GameDetails,
        gamePlayerStateEntities: List<GamePlayerStateEntity>,
        gamePublicationResults: List<GamePublicationResult>,
        gamePublicationProgresses: List<GamePublicationProgress>
    ): GameDetails {
        // associateBy keeps the last element for a repeated key, so if two rows share a
        // publication id only the later one in the list is used.
        val playerStateByPublicationId = gamePlayerStateEntities.associateBy { it.publicationId }
        val resultsByPublicationId = gamePublicationResults.associateBy { it.gamePublicationId }
        val progressesByPublicationId = gamePublicationProgresses.associateBy { it.gamePublicationId }
        return gameDetails.copy(
            variants = gameDetails.variants.copy(
                items = gameDetails.variants.items
                    .map { variant ->
                        variant.copy(
                            publications = variant.publications
                                .map { publication ->
                                    when (publication.playerState) {
                                        // Stateless publications are returned as is, even when
                                        // stored rows exist for their id.
                                        PlayerState.Stateless -> publication
                                        is PlayerState.Stateful -> {
                                            enrichPublicationWithState(
                                                publication,
                                                playerStateByPublicationId,
                                                resultsByPublicationId,
                                                progressesByPublicationId
                                            )
                                        }
                                    }
                                }
                        )
                    }
            )
        )
    }

    fun enrichPublicationWithState(
        publication: GamePublicationItem,
        playerStateByPublicationId: Map<String, GamePlayerStateEntity>,
        resultsByPublicationId: Map<String, GamePublicationResult>,
        progressesByPublicationId: Map<String, GamePublicationProgress>
    ): GamePublicationItem {
        // Without a stored row the publication keeps whatever Stateful value it already had;
        // progress and result entries alone never change it.
        val storedState = playerStateByPublicationId[publication.publicationId] ?: return publication
        return publication.copy(
            playerState = toItemPlayerState(
                stored = storedState.state,
                result = resultsByPublicationId[publication.publicationId],
                progress = progressesByPublicationId[publication.publicationId]
            )
        )
    }

    fun toItemPlayerState(
        stored: GamePlayerStateEntity.State,
        result: GamePublicationResult?,
        progress: GamePublicationProgress?
    ): PlayerState {
        // Only the branch matching the stored state reads its companion record: a Completed row
        // with a progress entry but no result still gives Completed.WithoutResult.
        return when (stored) {
            GamePlayerStateEntity.State.Idle -> {
                PlayerState.Stateful.Idle
            }
            GamePlayerStateEntity.State.Started -> {
                // A Started row with no progress entry for its id is still Started, just without
                // text.
                if (progress == null) {
                    PlayerState.Stateful.Started.WithoutProgress
                } else {
                    PlayerState.Stateful.Started.Progress(progressStartedTextFormatter.format(progress))
                }
            }
            GamePlayerStateEntity.State.Completed -> {
                if (result == null) {
                    PlayerState.Stateful.Completed.WithoutResult
                } else {
                    PlayerState.Stateful.Completed.Result(resultCompletedTextFormatter.format(result))
                }
            }
        }
    }
}
