package nl.pellatix.edition.feed.domain.model.tile

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One tile of a section in the older feed response; the JSON "type" field picks the tile (teaser,
 * advertisement, push box).
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class AbstractTile
