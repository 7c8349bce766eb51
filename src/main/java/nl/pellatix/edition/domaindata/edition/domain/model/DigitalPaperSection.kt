package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * The tiles of one section of the digital paper, in order.
 */
data class DigitalPaperSection(
    val title: String,
    val tiles: List<Tile>,
    val trackingData: TrackingData,
)
