package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One tile of a feed section, told apart by `type`: an advertisement, a push-category box, a
 * teaser group or a single teaser.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
@JsonClassDiscriminator("type")
sealed class TileDto
