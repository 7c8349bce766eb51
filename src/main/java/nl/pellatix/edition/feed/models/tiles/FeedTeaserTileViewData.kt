/*
 * Feed tile that holds a single TeaserViewData, one case of FeedTileViewData.
 */
package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

data class FeedTeaserTileViewData(val teaser: TeaserViewData) : FeedTileViewData()
