/*
 * Tile variant that carries a single TeaserGroupDto.
 */
package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserGroupDto

@Serializable
@Keep
@SerialName("teaserGroup")
internal data class TeaserGroupTileDto(
    val group: TeaserGroupDto
) : TileDto()
