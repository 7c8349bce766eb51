/*
 * Builds the push box tile's view data by pairing the push box with divider and content padding
 * chosen per brand. The injected brand decides both paddings, so every tile from one instance gets
 * the same spacing.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feed.models.tiles.FeedPushBoxTileViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.pushbox.model.PushBox
import javax.inject.Inject

class FeedPushBoxTileViewDataMapper @Inject constructor(private val brand: DpgBrand) {

    operator fun invoke(pushBox: PushBox): FeedPushBoxTileViewData =
        FeedPushBoxTileViewData(
            pushCategoryBox = pushBox,
            dividerPadding = brand.toDividerPadding(),
            contentPadding = brand.toContentPadding(),
        )

    /**
     * Parool is the only brand with no divider padding, and all others use X200. The when has no
     * else, so a new brand fails to compile until a branch is added here.
     */
    fun DpgBrand.toDividerPadding() =
        when (this) {
            DpgBrand.Volkskrant -> Spacing.X200
            DpgBrand.Trouw -> Spacing.X200
            DpgBrand.DeMorgen -> Spacing.X200
            DpgBrand.Parool -> Spacing.X000
            DpgBrand.Humo -> Spacing.X200
        }

    /**
     * This is the reverse of the divider padding: only Parool gets X200 content padding and all
     * others get X000, so each brand gets X200 on exactly one of the two paddings.
     */
    fun DpgBrand.toContentPadding() =
        when (this) {
            DpgBrand.Volkskrant -> Spacing.X000
            DpgBrand.Trouw -> Spacing.X000
            DpgBrand.DeMorgen -> Spacing.X000
            DpgBrand.Parool -> Spacing.X200
            DpgBrand.Humo -> Spacing.X000
        }
}
