/*
 * Holds a favourite DAO and mapper as constructor properties and declares no methods.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.usecase

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper

internal class GetFavouritesUseCase(
    private val favouriteDao: FavouriteDao,
    private val favouriteMapper: FavouriteMapper
)
