/*
 * Turns a domain card-slider block into slider view data. Each item goes through the content-item
 * mapper, tagged with the card-slider block type, and the result carries the caller's groupId.
 */
package nl.pellatix.edition.overview.presentation.blocks.cardslider

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewCardSliderViewData

class OverviewCardSliderViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.CardSlider, OverviewCardSliderViewData> {

    override fun map(block: OverviewPageBlock.CardSlider, groupId: String): OverviewCardSliderViewData {
        val items = buildList {
            block.items.forEach { item ->
                val viewData = contentItemViewDataMapper.map(item, blockType = OverviewPageBlock.CardSlider::class.java)
                // Items the content mapper returns null for are dropped, so the slider can have
                // fewer cards than the block, or none at all.
                viewData?.also { add(viewData) }
            }
        }

        return OverviewCardSliderViewData(items = items, groupId = groupId)
    }
}
