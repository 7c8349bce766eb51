/*
 * Turns a domain FeaturedContent block into OverviewFeaturedContentViewData. The main item, each
 * related item and the media padding style are converted separately and then combined. The main
 * and related items are converted by the shared content-item mapper. The groupId is passed through
 * unchanged.
 */
package nl.pellatix.edition.overview.presentation.blocks.featured

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewFeaturedContentViewData
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

class OverviewFeaturedContentViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.FeaturedContent, OverviewFeaturedContentViewData> {
    override fun map(
        block: OverviewPageBlock.FeaturedContent,
        groupId: String,
    ): OverviewFeaturedContentViewData? {
        // If the main item cannot be mapped, the mapper returns null for the whole block, so no
        // featured block is shown even when related items exist.
        val contentItem = contentItemViewDataMapper.map(block.contentItem, OverviewPageBlock.FeaturedContent::class.java)
            ?: return null
        // Related items are mapped with the AdaptiveContent block type rather than
        // FeaturedContent. Any item that maps to null is dropped, so the list can be shorter than
        // the source or empty.
        val relatedItems = block.relatedContentItems.mapNotNull { contentItemViewDataMapper.map(it, OverviewPageBlock.AdaptiveContent::class.java) }

        // The when is exhaustive over both padding styles. Default uses two spacing values (x200
        // and x000), while None uses x000 alone.
        val mediaPadding = when (block.style.mediaPadding) {
            OverviewPageBlock.FeaturedContent.MediaPadding.Default -> ResponsiveDimension(Spacing.x200, Spacing.x000)
            OverviewPageBlock.FeaturedContent.MediaPadding.None -> ResponsiveDimension(Spacing.x000)
        }

        return OverviewFeaturedContentViewData(
            groupId = groupId,
            content = contentItem,
            relatedContent = relatedItems,
            mediaPadding = mediaPadding,
        )
    }
}
