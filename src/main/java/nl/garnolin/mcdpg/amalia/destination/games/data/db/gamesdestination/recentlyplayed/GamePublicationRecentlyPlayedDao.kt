/*
 * Records play events and reads them back: the flow lists each game variant id once, most recently
 * played first, while the two counts compare all rows with distinct variants.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GamePublicationRecentlyPlayedDao {
    /**
     * Plays of one variant at times 100 and 300 collapse into one group that sorts by 300.
     */
    @Query(
        """
        SELECT gameVariantId
        FROM GamePublicationRecentlyPlayed
        GROUP BY gameVariantId
        ORDER BY max(createdAt) DESC
        """,
    )
    fun getAllUniqueGameIdSortedByLastCreated(): Flow<List<String>>

    /**
     * REPLACE overwrites any row that shares both gamePublicationId and createdAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePublicationRecentlyPlayedEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>)

    @Query(
        """SELECT COUNT(*) FROM
        GamePublicationRecentlyPlayed
        """,
    )
    suspend fun getAllCount(): Int

    @Query(
        """SELECT COUNT(DISTINCT gameVariantId) FROM
        GamePublicationRecentlyPlayed
        """,
    )
    suspend fun getUniqueGameIdCount(): Int
}
