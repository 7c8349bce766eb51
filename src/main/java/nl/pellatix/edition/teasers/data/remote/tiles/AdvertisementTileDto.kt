/*
 * Tile variant whose serial name "advertisement" is the "type" value in polymorphic JSON; it wraps
 * exactly one AdDto under the "ad" key.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Keep
@Serializable
@JsonClassDiscriminator("type")
@SerialName("advertisement")
data class AdvertisementTileDto(val ad: AdDto) : TileDto()
