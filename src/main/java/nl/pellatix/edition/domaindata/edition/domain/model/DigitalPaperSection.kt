package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * tiles is List<Any>, so readers must check each tile's type themselves.
 */
data class DigitalPaperSection(
    val title: String,
    val tiles: List<Any>,
    val trackingData: TrackingData,
)
