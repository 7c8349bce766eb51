/*
 * Turns a domain duo content block into duo view data for a group id, running each item through
 * the shared content item mapper.
 */
package nl.pellatix.edition.overview.presentation.blocks.duo

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewDuoContentViewData

class OverviewDuoContentViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.DuoContent, OverviewDuoContentViewData> {

    override fun map(
        block: OverviewPageBlock.DuoContent,
        groupId: String
    ) = OverviewDuoContentViewData(
        groupId = groupId,
        items = block.items.mapNotNull {
            // mapNotNull skips null results, so no item count is enforced here; the DuoContent
            // class tells the item mapper which block kind is asking.
            contentItemViewDataMapper.map(
                item = it,
                blockType = OverviewPageBlock.DuoContent::class.java
            )
        }
    )
}
