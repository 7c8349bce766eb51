/*
 * Pairs an ad with the tracking data for its place in the tile list.
 */
package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

data class AdvertisementTile(
    val ad: Ad,
    val trackingData: TrackingData,
) : Tile()
