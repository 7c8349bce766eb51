/*
 * Adds one overview group to a lazy list. It emits an optional title item first, then one or more
 * items for each block, chosen by the block's view-data type. A bottom spacer item follows every
 * block. Both the title and the spacer items take their look from the group's theme, found by
 * groupId.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.blocks.adaptive.overviewAdaptiveContentBlock
import nl.pellatix.edition.overview.presentation.blocks.cardslider.overviewCardSliderBlock
import nl.pellatix.edition.overview.presentation.blocks.contentslider.compact.overviewCompactContentSliderBlock
import nl.pellatix.edition.overview.presentation.blocks.contentslider.regular.overviewContentSliderBlock
import nl.pellatix.edition.overview.presentation.blocks.duo.overviewDuoContentBlock
import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem
import nl.pellatix.edition.overview.presentation.blocks.featured.overviewFeaturedContentBlock
import nl.pellatix.edition.overview.presentation.blocks.header.hero.overviewHeroHeaderBlock
import nl.pellatix.edition.overview.presentation.blocks.header.page.overviewPageHeaderBlock
import nl.pellatix.edition.overview.presentation.blocks.listitem.overviewListBlock
import nl.pellatix.edition.overview.presentation.blocks.listitemslider.overviewListItemSliderBlock
import nl.pellatix.edition.overview.presentation.blocks.liveblog.overviewLiveBlogBlock
import nl.pellatix.edition.overview.presentation.header.OverviewBlockTitleContent
import nl.pellatix.edition.overview.presentation.model.OverviewAdaptiveContentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewCardSliderViewData
import nl.pellatix.edition.overview.presentation.model.OverviewCompactContentSliderViewData
import nl.pellatix.edition.overview.presentation.model.OverviewContentSliderViewData
import nl.pellatix.edition.overview.presentation.model.OverviewDuoContentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewFeaturedContentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewHeroHeaderViewData
import nl.pellatix.edition.overview.presentation.model.OverviewListItemSliderViewData
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.model.OverviewLiveBlogViewData
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.model.OverviewPageHeaderViewData
import nl.pellatix.edition.overview.presentation.model.UnsupportedBlockViewData
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The `position` width class is passed only to the adaptive block. All other block builders lay
 * themselves out without it.
 */
internal fun LazyListScope.overviewBlockGroupContent(
    viewData: OverviewPageComponentViewData.Group,
    position: WindowWidthSizeClass,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    // The title is hidden only when the first block is a hero header. An empty block list gives
    // null here, and null is not a hero header, so the title is still shown with no blocks under
    // it.
    val showTitleContent = viewData.blocks.firstOrNull() !is OverviewHeroHeaderViewData
    if (showTitleContent) {
        item {
            OverviewBlockTitleContent(
                viewData = viewData.header,
                groupId = viewData.groupId,
                onInteraction = onInteraction,
            )
        }
    }

    val blocks = viewData.blocks
    // The `when` lists every view-data type it handles. A new block type needs a branch here, or
    // it adds no items of its own but still gets a bottom spacer.
    blocks.forEachIndexed { index, data ->
        when (data) {
            is OverviewAdaptiveContentViewData -> overviewAdaptiveContentBlock(
                viewData = data,
                width = position,
                onInteraction = onInteraction,
            )

            is OverviewFeaturedContentViewData -> overviewFeaturedContentBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewCardSliderViewData -> overviewCardSliderBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewContentSliderViewData -> overviewContentSliderBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewCompactContentSliderViewData -> overviewCompactContentSliderBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewDuoContentViewData -> overviewDuoContentBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewHeroHeaderViewData -> overviewHeroHeaderBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewPageHeaderViewData -> overviewPageHeaderBlock(
                viewData = OverviewPageHeaderViewData(groupId = data.groupId, content = data.content),
                onInteraction = onInteraction,
            )

            is OverviewListItemSliderViewData -> overviewListItemSliderBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewListItemViewData -> overviewListBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is OverviewLiveBlogViewData -> overviewLiveBlogBlock(
                viewData = data,
                onInteraction = onInteraction,
            )

            is UnsupportedBlockViewData -> item {
                // Unsupported blocks still take up a list item, which shows their description
                // text.
                EmptyItem(text = data.description)
            }
        }
        // Example with blocks [Hero, List, Featured]: Hero gets None, List gets Divider (not
        // last), and Featured gets Spacer (last). A hero header that is also the last block still
        // gets None, because the hero check comes first.
        val type = if (data is OverviewHeroHeaderViewData) {
            GroupBottomSpacerType.None
        } else if (index == blocks.lastIndex) {
            GroupBottomSpacerType.Spacer
        } else {
            GroupBottomSpacerType.Divider
        }
        // This is called for every block, so each block adds exactly one extra list item, even
        // when that item draws nothing.
        groupBottomSpacer(type, viewData.groupId)
    }
}

/**
 * Adds one lazy-list item that draws the gap or divider after a block, coloured with the theme of
 * the given group.
 */
internal fun LazyListScope.groupBottomSpacer(
    spacerType: GroupBottomSpacerType,
    groupId: String,
) {
    item {
        // The theme is read inside the item's composable content, because composition locals can
        // only be read during composition.
        val map = LocalGroupThemeMap.current
        val theme = map.getOrDefaultTheme(groupId)
        when (spacerType) {
            // None still adds an item, but that item draws nothing.
            GroupBottomSpacerType.None -> Unit
            // The spacer is taller on large widths (X300) than on others (X200). Its background
            // uses the group theme, so the gap matches the group instead of showing the page
            // behind it.
            GroupBottomSpacerType.Spacer -> Spacer(
                modifier = Modifier
                    .height(if (AppTheme.size.width.isLarge) Spacing.X300 else Spacing.X200)
                    .fillMaxWidth()
                    .background(theme.background())
            )
            GroupBottomSpacerType.Divider -> {
                // The background is applied before the padding, so the padded area around the
                // divider line is filled with the theme background. The line itself keeps only the
                // theme's divider colour.
                HorizontalDivider(
                    modifier = Modifier
                        .background(theme.background())
                        .padding(horizontal = AppTheme.size.horizontalPadding(), vertical = Spacing.X200),
                    thickness = Size.X0125,
                    color = theme.divider(),
                )
            }
        }
    }
}
