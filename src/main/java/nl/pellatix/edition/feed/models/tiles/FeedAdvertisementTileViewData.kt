/*
 * Feed tile that wraps a single Ad as one case of the sealed FeedTileViewData.
 */
package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad

data class FeedAdvertisementTileViewData(
    val ad: Ad,
) : FeedTileViewData()
