package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Repository for managing game-specific publication progress data.
 * This repository handles the storage and retrieval of user progress for individual games
 * within the Amalia ecosystem.
 * The implementation is designed to be fire-and-forget. Meaning it should not fail, and within
 * the repository exceptions should be caught and handled gracefully since the data it holds is
 * not critical to the user experience. The flow for fetching data for instance will only output
 * successful values and not failures.
 *
 * @property publicationRepository Repository for accessing game publication data
 * @property progressDao Data Access Object for the game publication progress database table
 * @property progressDomainConverter Converter for transforming database entities to domain models
 * @property progressEntityConverter Converter for transforming domain models to database entities
 */
public class AmaliaGamesPublicationProgressRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val progressDao: GamePublicationProgressDao,
    private val progressDomainConverter: GamePublicationProgressConverter,
    private val progressEntityConverter: GamePublicationProgressEntityConverter,
) {

    /**
     * Retrieves a Flow of latest game publication progress entries for the specified publication IDs.
     *
     * @param gamePublicationIds List of game publication IDs to fetch progress for
     * @return Flow<List<GamePublicationProgress>> Stream of game publication progress domain models
     */
    public fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgress>> =
        progressDao.getLatestByIds(gamePublicationIds)
            .map { entities ->
                entities.mapNotNull { entity -> convertDomainLenient(entity) }
            }

    /**
     * Stores the progress of a game publication in the database.
     *
     * This function retrieves the corresponding game publication, if it exists,
     * and creates a new progress entity using the provided progress data.
     * The resulting entity is then inserted into the database.
     * If the publication retrieval fails, the insertion operation is skipped.
     *
     * @param progress The progress data of the game publication to be stored.
     */
    public suspend fun storeProgress(progress: GamePublicationProgress) {
        // The publication is resolved first because the stored entity is built from it as well as
        // from the progress; on a cache miss this goes to the API.
        val publicationResult = publicationRepository.getPublication(progress.gamePublicationId)
        // A missing or failing publication leaves the progress unstored, and the caller gets no
        // signal that nothing was written.
        when (publicationResult) {
            is AmaliaResult.Failure -> Unit /* Failures are silently ignored */
            is AmaliaResult.Success -> {
                val entity = createEntity(
                    publication = publicationResult.value,
                    progress = progress
                )
                progressDao.insert(entity)
            }
        }
    }

    /**
     * insertedAt is taken when the entity is built, after the publication lookup has finished.
     */
    private fun createEntity(
        publication: GamePublication,
        progress: GamePublicationProgress
    ): GamePublicationProgressEntity = progressEntityConverter.from(
        progress = progress,
        publication = publication,
        timestamp = getCurrentTimestamp()
    )

    /**
     * Wall-clock milliseconds since the epoch, so values follow device clock changes and are not
     * guaranteed to increase between calls.
     */
    private fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    /**
     * An exception thrown inside the flow's map would end the whole stream, so one unconvertible
     * entity is logged and dropped here while the rest of the list is still emitted.
     */
    private fun convertDomainLenient(
        entity: GamePublicationProgressEntity
    ): GamePublicationProgress? {
        val result: GamePublicationProgress?
        try {
            result = progressDomainConverter.from(entity)
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            log(
                tag = "[AmaliaGamesPublicationProgressRepository]",
                msg = "Failed to convert entity to domain model",
                throwable = e
            )
            // Null results are filtered out by mapNotNull in getByPublicationIds.
            return null
        }
        return result
    }
}
