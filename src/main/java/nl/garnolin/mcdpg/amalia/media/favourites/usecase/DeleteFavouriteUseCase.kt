package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto

internal class DeleteFavouriteUseCase(
    private val favouritesApi: FavouritesApi,
    private val favouriteDao: FavouriteDao
) {

    /**
     * Removes the favourite from the database first, and then tracks the
     * unfavourite event on the server.
     */
    suspend operator fun invoke(id: String, type: FavouriteType) {
        // The row is deleted before the server call, so if trackFavourite throws, the favourite
        // stays removed locally and the exception reaches the caller.
        favouriteDao.delete(id, type)
        val favouriteEventDto = FavouriteEventDto.unfavourite(id)
        favouritesApi.trackFavourite(favouriteEventDto)
    }
}
