/*
 * Feed tile that wraps one advertisement, decoded as an AbstractTile subtype.
 */
package nl.pellatix.edition.feed.domain.model.tile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.tile.extra.Ad

/**
 * The serial name "advertisement" is the discriminator value that selects this subclass during
 * polymorphic decoding.
 */
@Serializable
@SerialName("advertisement")
@JsonClassDiscriminator("type")
data class AdvertisementTile(
    val ad: Ad
) : AbstractTile()
