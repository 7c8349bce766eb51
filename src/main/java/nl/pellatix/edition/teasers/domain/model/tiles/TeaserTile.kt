/*
 * Pairs a single teaser with the tracking data for its place in the list.
 */
package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

data class TeaserTile(
    val teaser: Teaser,
    val trackingData: TrackingData
) : Tile()
