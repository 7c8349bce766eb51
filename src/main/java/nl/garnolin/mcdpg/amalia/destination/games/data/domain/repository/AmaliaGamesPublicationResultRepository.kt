package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Repository providing access to [GamePublication] related [GamePublicationResult].
 */
class AmaliaGamesPublicationResultRepository(
    val publicationRepository: AmaliaGamesPublicationRepository,
    val resultDao: GamePublicationResultDao,
    val resultDomainConverter: GamePublicationResultConverter,
    val resultEntityConverter: GamePublicationResultEntityConverter,
) {
    /**
     * Rows whose conversion fails are dropped, so each emitted list can hold fewer results than
     * the ids asked for.
     */
    fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResult>> =
        resultDao
            .getByIds(gamePublicationIds)
            .map { resultEntities -> resultEntities.mapNotNull { convertDomainLenient(it) } }

    /**
     * Store [GamePublicationResult] related to a specific [GamePublication] to the local database.
     * @param result The [GamePublicationResult] to process.
     */
    suspend fun storeResult(result: GamePublicationResult) {
        // The entity is built from the looked-up publication, so building and upserting happen
        // only inside the success block that receives it.
        publicationRepository.getPublication(result.gamePublicationId).runSuspendOnSuccess { publication ->
            val entity = updateOrCreateGamePublicationResultEntity(publication, result)
            resultDao.upsert(entity)
        }
    }

    /**
     * Update the [GamePublicationResultEntity] if already available locally, or create a new one.
     * @param publication The [GamePublication] related to the [result] to process.
     * @param result The [GamePublicationResult] to process.
     * @return The created or updated [GamePublicationResultEntity].
     */
    suspend fun updateOrCreateGamePublicationResultEntity(
        publication: GamePublication,
        result: GamePublicationResult,
    ): GamePublicationResultEntity {
        // Looked up by the publication's id rather than the result's, and when a row exists its
        // creation time is carried over.
        val existingEntity = resultDao.getById(publication.publicationId)
        return existingEntity?.run {
            // Keeps the stored createdAt and stamps only the update time with the current clock.
            updateEntity(result, publication, this)
        } ?: createEntity(publication, result)
    }

    /**
     * Update an existing [GamePublicationResultEntity].
     * @param result The [GamePublicationResult] to process.
     * @param publication The [GamePublication] related to the [result] to process.
     * @param entity The existing [GamePublicationResultEntity] related to the [publication] to update.
     * @return The updated [GamePublicationResultEntity].
     */
    fun updateEntity(
        result: GamePublicationResult,
        publication: GamePublication,
        entity: GamePublicationResultEntity,
    ) = resultEntityConverter.from(result, publication, entity.createdAt, getCurrentTimestamp())

    /**
     * Create a new [GamePublicationResultEntity].
     * @param publication The [GamePublication] related to the [result] to process.
     * @param result The [GamePublicationResult] to process.
     * @return The created [GamePublicationResultEntity].
     */
    fun createEntity(
        publication: GamePublication,
        result: GamePublicationResult,
    ): GamePublicationResultEntity {
        // The clock is read once so a new entity's creation and update times are equal; two
        // separate calls could differ by a millisecond.
        val currentTimestamp = getCurrentTimestamp()
        return resultEntityConverter.from(result, publication, currentTimestamp, currentTimestamp)
    }

    /**
     * Get the current timestamp in milliseconds.
     * @return The current timestamp in milliseconds.
     */
    fun getCurrentTimestamp() = System.currentTimeMillis()

    /**
     * Any exception from the converter is logged and turned into null, so one unreadable row is
     * skipped instead of failing the whole list or flow.
     */
    fun convertDomainLenient(entity: GamePublicationResultEntity): GamePublicationResult? =
        try {
            resultDomainConverter.from(entity)
        } catch (e: Exception) {
            log(
                "[AmaliaGamesPublicationResultRepository]",
                "Failed to convert entity to domain model",
                throwable = e,
            )
            null
        }
}
