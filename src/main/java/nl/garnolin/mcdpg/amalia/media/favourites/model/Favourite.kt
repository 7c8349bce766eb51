package nl.garnolin.mcdpg.amalia.media.favourites.model

/**
 * Represents a single Favourite.
 *
 * @property id The ID of the [Favourite].
 * @property title The title of the [Favourite].
 * @property imageUrl The preview image of the [Favourite].
 * @property mountpoint The mountpoint of the [Favourite].
 */
data class Favourite(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val subtitle: String? = null,
    val mountpoint: String? = null,
    val episodeCount: Int? = null
)
