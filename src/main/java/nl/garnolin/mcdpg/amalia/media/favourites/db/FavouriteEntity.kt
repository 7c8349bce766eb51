/*
 * One Room row per favourite in the Favourites table, keyed by id alone, so a single id cannot
 * exist under two types at once.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.Entity
import androidx.room.PrimaryKey

import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

@Entity(tableName = "Favourites")
internal data class FavouriteEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val mountpoint: String?,
    val episodeCount: Int?,
    val favouriteType: FavouriteType,
)
