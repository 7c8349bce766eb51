/*
 * Converts a domain content slider block into slider view data for a group id, delegating each
 * item to the shared content item mapper.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.regular

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewContentSliderViewData

class OverviewContentSliderViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.ContentSlider, OverviewContentSliderViewData> {

    override fun map(
        block: OverviewPageBlock.ContentSlider,
        groupId: String
    ) = OverviewContentSliderViewData(
        groupId = groupId,
        items = block.items.mapNotNull {
            // Items mapped to null are dropped, so the view data may hold fewer items than the
            // block, or none; the class passed tells the item mapper which block kind is asking.
            contentItemViewDataMapper.map(
                item = it,
                blockType = OverviewPageBlock.ContentSlider::class.java
            )
        }
    )
}
