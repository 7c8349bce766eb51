/*
 * Records that a publication was played. It looks up the publication and, only if the lookup
 * succeeds, stores an entry that links the game id and variant id to the given publication id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

class AmaliaMarkRecentlyPlayedGamePublicationUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory
) {
    /**
     * This returns nothing, so callers cannot tell whether an entry was stored or the lookup
     * failed and the call was skipped.
     */
    suspend operator fun invoke(publicationId: String) {
        publicationRepository.getPublication(publicationId).runSuspendOnSuccess {
            val entity = entityFactory.create(
                gameId = it.gameId,
                gameVariantId = it.gameVariantId,
                gamePublicationId = publicationId
            )

            dao.insert(entity)
        }
    }
}
