package nl.pellatix.edition.feed.domain.model.tile.extra

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ad of an older feed's advertisement tile (AdvertisementTile.ad); the tile's JSON "ad" object, as the current
 * feed's AdDto reads it.
 */
@Serializable
data class Ad(
    @SerialName("_id")
    val id: String?,
    val pageType: String?,
    val slotName: String,
)
