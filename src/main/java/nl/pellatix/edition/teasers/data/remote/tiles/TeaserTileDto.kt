/*
 * The tile that holds one teaser, chosen when a tile's `type` is `teaser`; the teaser has no
 * default, so decoding fails without it.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserDto

@Keep
@Serializable
@SerialName("teaser")
data class TeaserTileDto(
    val teaser: TeaserDto,
) : TileDto()
