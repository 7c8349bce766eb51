/*
 * Both marking methods go through upsertState. It stamps every write with the current time from
 * System.currentTimeMillis before passing the entity to the DAO's upsert.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity

class AmaliaUpdateGamePlayerStateUsecase(private val dao: GamePlayerStateDao) {

    suspend fun markAsCompleted(id: String) = upsertState(id, GamePlayerStateEntity.State.Completed)

    suspend fun markAsStarted(id: String) = upsertState(id, GamePlayerStateEntity.State.Started)

    suspend fun upsertState(id: String, state: GamePlayerStateEntity.State) {
        val entity = GamePlayerStateEntity(id, state, System.currentTimeMillis())
        dao.upsert(entity)
    }
}
