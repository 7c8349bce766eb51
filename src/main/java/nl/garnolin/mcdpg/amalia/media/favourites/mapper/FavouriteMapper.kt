/*
 * Turns a Favourite model into a FavouriteEntity for the database layer, copying every model field
 * across unchanged.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.mapper

import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteEntity
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType

internal class FavouriteMapper {
    /**
     * favouriteType comes in as its own argument because the Favourite model has no type field to
     * copy from.
     */
    fun toEntity(favourite: Favourite, favouriteType: FavouriteType) =
        FavouriteEntity(
            id = favourite.id,
            title = favourite.title,
            imageUrl = favourite.imageUrl,
            subtitle = favourite.subtitle,
            episodeCount = favourite.episodeCount,
            mountpoint = favourite.mountpoint,
            favouriteType = favouriteType
        )
}
