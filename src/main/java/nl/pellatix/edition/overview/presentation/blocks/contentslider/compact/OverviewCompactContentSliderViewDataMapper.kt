/*
 * Converts a compact content slider domain block into its view data, keeping the group id and
 * mapping each item through the shared content item mapper.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.compact

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewCompactContentSliderViewData

class OverviewCompactContentSliderViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.CompactContentSlider, OverviewCompactContentSliderViewData> {

    override fun map(block: OverviewPageBlock.CompactContentSlider, groupId: String): OverviewCompactContentSliderViewData {
        return OverviewCompactContentSliderViewData(
            groupId = groupId,
            items = block.items.mapNotNull { item ->
                contentItemViewDataMapper.map(item = item, blockType = OverviewPageBlock.CompactContentSlider::class.java)
            }
        )
    }

}
