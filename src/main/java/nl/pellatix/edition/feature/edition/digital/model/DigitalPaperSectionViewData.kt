/*
 * Holds one section ready to render: its title, its tiles in display order, and its tracking data.
 */
package nl.pellatix.edition.feature.edition.digital.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData

data class DigitalPaperSectionViewData(
    val title: String,
    val tiles: List<DigitalPaperTileViewData>,
    val trackingViewData: TeaserTrackingViewData,
)
