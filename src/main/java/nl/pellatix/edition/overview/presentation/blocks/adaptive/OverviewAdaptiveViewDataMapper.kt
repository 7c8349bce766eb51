/*
 * Turns a domain adaptive-content block into view data, keeping the given groupId and mapping each
 * item through the shared content item mapper.
 */
package nl.pellatix.edition.overview.presentation.blocks.adaptive

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewAdaptiveContentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper

class OverviewAdaptiveViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.AdaptiveContent, OverviewAdaptiveContentViewData> {

    /**
     * Items the mapper returns null for are dropped and the rest keep their order, so a block with
     * no mappable items yields the empty placeholder when rendered.
     */
    override fun map(block: OverviewPageBlock.AdaptiveContent, groupId: String) = OverviewAdaptiveContentViewData(
        groupId = groupId,
        items = block.items.mapNotNull { contentItemViewDataMapper.map(it, OverviewPageBlock.AdaptiveContent::class.java) }
    )
}
