/*
 * Feed tile that wraps a whole teaser group as one sealed-class case.
 */
package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData

data class FeedTeaserGroupTileViewData(val group: FeedTeaserGroupViewData) : FeedTileViewData()
