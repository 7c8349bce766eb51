/*
 * Fetches a game's details once and turns them into a stream that is re-enriched whenever stored
 * player state, publication results or publication progress for its publications change. Data
 * flows from the fetch in getGameDetailsFlow, through getAllPublicationIds to collect the
 * publication IDs, into combineGameStateFlow, which watches the three state sources. A failed
 * fetch is passed on as a single Failure emission.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGetEnrichedGameDetailsUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val resultRepository: AmaliaGamesPublicationResultRepository,
    private val progressRepository: AmaliaGamesPublicationProgressRepository,
    private val playerStateDao: GamePlayerStateDao,
    private val enricher: GameDetailsWithStateEnricher,
) {
    // Loads the game details once, then keeps them enriched with the latest stored player state.
    fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> {
        // flatMapLatest would cancel an earlier inner flow if upstream emitted again, but the
        // upstream here emits only once.
        return getGameDetailsFlow(gameId = gameId)
            .flatMapLatest { result -> combineGameStateFlow(result) }
    }

    fun getGameDetailsFlow(gameId: String): Flow<AmaliaResult<GameDetails>> {
        // The flow is cold, so getDetails runs each time the flow is collected, not when this
        // method is called.
        return flow { emit(destinationRepository.getDetails(gameId)) }
    }

    fun combineGameStateFlow(result: AmaliaResult<GameDetails>): Flow<AmaliaResult<GameDetails>> {
        return when (result) {
            is AmaliaResult.Success<GameDetails> -> {
                val details = result.value
                // The IDs are read once from the fetched details, so all three queries watch a
                // fixed set for the life of this flow.
                val allPublicationIds = this.getAllPublicationIds(details)
                // combine emits only after each source has emitted once, then again on any later
                // emission, using the latest values of the others.
                combine(
                    playerStateDao.getByIds(publicationIds = allPublicationIds),
                    resultRepository.getByPublicationIds(gamePublicationIds = allPublicationIds),
                    progressRepository.getByPublicationIds(gamePublicationIds = allPublicationIds),
                    transform = { playerStates, publicationResults, publicationProgresses ->
                        AmaliaResult.Success(
                            enricher.enrichDetailsWithState(
                                gameDetails = details,
                                gamePlayerStateEntities = playerStates,
                                gamePublicationResults = publicationResults,
                                gamePublicationProgresses = publicationProgresses,
                            ),
                        )
                    },
                )
            }
            is AmaliaResult.Failure -> flowOf(result)
        }
    }

    fun getAllPublicationIds(details: GameDetails): List<String> {
        // Example: variants with publications [a, b] and [c] give [a, b, c], keeping order and
        // duplicates; no variants gives an empty list.
        return details.variants.items
            .flatMap { it.publications.map { publicationInfo -> publicationInfo.publicationId } }
    }
}
