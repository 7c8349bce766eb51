/*
 * Turns one domain tile into its feed view data. invoke branches on the tile's concrete type and
 * hands it to the matching toViewData overload. Most overloads run the tile's content through an
 * injected mapper and wrap the result, while advertisements are copied across as they are.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feed.models.tiles.FeedAdvertisementTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedPushBoxTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserGroupTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.teasers.domain.model.tiles.AdvertisementTile
import nl.pellatix.edition.teasers.domain.model.tiles.PushBoxTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserGroupTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import javax.inject.Inject

internal class FeedTileViewDataMapper @Inject constructor(
    private val teaserGroupMapper: FeedTeaserGroupViewDataMapper,
    private val teaserViewDataMapper: TeaserViewDataMapper,
    private val feedPushBoxTileViewDataMapper: FeedPushBoxTileViewDataMapper
) {

    operator fun invoke(tile: Tile): FeedTileViewData {
        // This when is used as an expression with no else branch, so a new Tile subtype will not
        // compile here until it gets its own branch.
        return when (tile) {
            is TeaserGroupTile -> toViewData(tile)
            is TeaserTile -> toViewData(tile)
            is PushBoxTile -> toViewData(tile)
            is AdvertisementTile -> toViewData(tile)
        }
    }

    /**
     * No mapper is used here, so the ad object is carried over unchanged.
     */
    fun toViewData(advertisementTile: AdvertisementTile): FeedAdvertisementTileViewData =
        FeedAdvertisementTileViewData(
            ad = advertisementTile.ad
        )
    
    fun toViewData(teaserGroupTile: TeaserGroupTile): FeedTeaserGroupTileViewData =
        FeedTeaserGroupTileViewData(
            group = teaserGroupMapper.invoke(teaserGroupTile.group)
        )

    fun toViewData(teaserTile: TeaserTile): FeedTeaserTileViewData =
        FeedTeaserTileViewData(
            teaser = teaserViewDataMapper.invoke(teaserTile.teaser)
        )

    /**
     * Unlike the other overloads, this returns the push box mapper's result directly instead of
     * wrapping it.
     */
    fun toViewData(pushBoxTile: PushBoxTile): FeedPushBoxTileViewData =
        feedPushBoxTileViewDataMapper.invoke(pushBoxTile.pushCategoryBox)
}
