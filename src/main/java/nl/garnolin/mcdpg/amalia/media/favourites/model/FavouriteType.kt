package nl.garnolin.mcdpg.amalia.media.favourites.model

/**
 * What a favourite is: a podcast series. Room stores it by name.
 */
enum class FavouriteType {
    Series,
}
