/*
 * Reports whether one id is a favourite by watching all stored favourites of its type and
 * re-checking the id on every list the flow emits.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

internal class GetFavouriteStateUseCase(private val favouriteDao: FavouriteDao) {

    fun isFavourite(id: String, type: FavouriteType): Flow<Boolean> {
        return favouriteDao
            .getAllByType(type)
            .map { filterFavourite(id, it) }
    }

    fun filterFavourite(id: String, list: List<FavouriteEntity>): Boolean {
        // An empty list or an id with no match gives false, and duplicate matches still give true.
        return list.find { it.id == id } != null
    }
}
