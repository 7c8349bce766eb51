/*
 * One titled section of a digital paper, holding its tiles in list order.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

@Serializable
data class DigitalPaperSectionDto(
    val title: String,
    val tiles: List<TileDto>,
)
