/*
 * Pairs a teaser group with its tracking data so the group fills one tile.
 */
package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

data class TeaserGroupTile(
    val group: TeaserGroup,
    val trackingData: TrackingData
) : Tile()
