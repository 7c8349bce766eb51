/*
 * Room access to stored favourites: reads stream as a Flow per favourite type, while writes are
 * suspend calls.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

@Dao
internal interface FavouriteDao {

    @Query("select * from Favourites where favouriteType = :type")
    fun getAllByType(type: FavouriteType): Flow<List<FavouriteEntity>>

    /**
     * REPLACE turns this into an upsert: an existing row with the same id is overwritten, its type
     * included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: FavouriteEntity)

    /**
     * Matches on id and type together, so an id stored under a different type is left untouched.
     */
    @Query("delete from Favourites where id = :id and favouriteType = :type")
    suspend fun delete(id: String, type: FavouriteType)
}
