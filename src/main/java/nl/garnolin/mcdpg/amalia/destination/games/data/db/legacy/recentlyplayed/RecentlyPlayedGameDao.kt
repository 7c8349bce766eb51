/*
 * Offers read-only access to the deprecated recently-played table: every row at once, or just the
 * row count.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Dao
import androidx.room.Query

@Dao
@Deprecated("Since game publication table migration, this table is no longer in use.")
internal interface RecentlyPlayedGameDao {
    @Query("SELECT * FROM RecentlyPlayedGame")
    suspend fun getAll(): List<RecentlyPlayedGameEntity>

    @Query("""SELECT COUNT(*) FROM RecentlyPlayedGame""")
    suspend fun getAllCount(): Int
}
