/*
 * Maps a favourite and its type to a database entity and upserts it, then sends a favourite event
 * carrying the same id through the API.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

/**
 * The type is public, but its constructor is internal, so it can be built only inside this module.
 */
class SaveFavouriteUseCase internal constructor(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper
) {

    /**
     * Stores the favourite in the database first, and then tracks the
     * favourite event on the server.
     */
    suspend operator fun invoke(favourite: Favourite, type: FavouriteType) {
        val entity = favouriteMapper.toEntity(favourite, type)
        favouriteDao.upsert(entity)
        val favouriteEventDto = FavouriteEventDto.favourite(favourite.id)
        // This call runs only after the upsert returns; if the upsert throws, no event is tracked.
        favouritesApi.trackFavourite(favouriteEventDto)
    }
}
