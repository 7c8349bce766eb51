/*
 * Turns a ListItemSlider domain block into slider view data: each item goes through the shared
 * content item mapper, unmapped items are dropped, and the rest are grouped into columns.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitemslider

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemSliderViewData

class OverviewListItemSliderViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.ListItemSlider, OverviewListItemSliderViewData> {

    override fun map(
        block: OverviewPageBlock.ListItemSlider,
        groupId: String
    ): OverviewListItemSliderViewData =
        OverviewListItemSliderViewData(
            groupId = groupId,
            columns = block.items.mapNotNull {
                // The slider block class is passed with each item; mapNotNull drops any item the
                // mapper returns null for.
                contentItemViewDataMapper.map(it, OverviewPageBlock.ListItemSlider::class.java)
            }.let {
                // Items are split into columns of at most `rows` items each
                val maxAmountOfRows = block.rows.coerceAtLeast(1)
                // Example: 5 mapped items with rows = 2 give columns of 2, 2 and 1 items.
                it.chunked(maxAmountOfRows).map { chunk ->
                    OverviewListItemSliderViewData.SliderColumn(chunk)
                }
            }
        )
}
