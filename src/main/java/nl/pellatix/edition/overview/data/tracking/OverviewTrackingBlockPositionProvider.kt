/*
 * Finds the item with a given uuid on an overview page and reports its group, block and item
 * indices for tracking. invoke scans only Group components in page order, and each group's blocks
 * in order, asking itemIndexFor for an index. The first non-null answer becomes the position; if
 * there is none, the result is null. itemIndexFor uses -1 as a miss marker: header and unknown
 * blocks return it directly, and indexOfFirst returns it for an absent uuid, so takeIf turns both
 * into null. Blocks with a single content item report 0 on a match.
 */
package nl.pellatix.edition.overview.data.tracking

import javax.inject.Inject
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageComponent

class OverviewTrackingBlockPositionProvider @Inject constructor() {

    /**
     * groupIndex counts Group components only, so other component kinds placed before a group
     * don't shift it.
     */
    operator fun invoke(
        page: OverviewPage,
        uuid: String,
    ): OverviewTrackingBlockPosition? {
        // Collect all OverviewPageComponent.Group
        page.pageComponents
            .filterIsInstance<OverviewPageComponent.Group>()
            .forEachIndexed { groupIndex, group ->
                // Loop through each OverviewPageBlock in the group
                group.blocks.forEachIndexed { blockIndex, block ->
                    val itemIndex = itemIndexFor(block, uuid) ?: return@forEachIndexed

                    // Returning here leaves invoke entirely, so a uuid present in several blocks
                    // reports only the first match.
                    return OverviewTrackingBlockPosition(
                        groupName = group.header.title,
                        groupIndex = groupIndex,
                        blockIndex = blockIndex,
                        itemIndex = itemIndex,
                    )
                }
            }
        // Reached when no block matches the uuid, including a page with no Group components at
        // all.
        return null
    }

    // Find index of OverviewPageBlocks content by uuid, null when not found
    fun itemIndexFor(
        block: OverviewPageBlock,
        uuid: String,
    ): Int? =
        when (block) {
            is OverviewPageBlock.HeroHeader,
            is OverviewPageBlock.PageHeader,
            OverviewPageBlock.Unknown,
            -> -1

            is OverviewPageBlock.ContentSlider ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.CompactContentSlider ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.ContentList ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.CardSlider ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.ListItemSlider ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.DuoContent ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.AdaptiveContent ->
                block.items.indexOfFirst { it.uuid == uuid }

            is OverviewPageBlock.FeaturedContent ->
                if (block.contentItem.uuid == uuid) 0 else null

            is OverviewPageBlock.LiveBlog ->
                if (block.content.uuid == uuid) 0 else null
        }.takeIf { it != -1 }
}
