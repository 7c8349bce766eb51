/*
 * Renders a single feed tile by choosing a composable from the tile's runtime type: an
 * advertisement, a push-notification box, a single teaser, or a teaser group. Groups are
 * dispatched again by their own type, either to a list view or to a duo renderer. The duo renderer
 * draws the pair side by side only when both sides are basic teasers, and otherwise draws each
 * side as its own tile. The caller's modifier, interaction callback, section type and highlight
 * flag are passed down each path unchanged.
 */
package nl.pellatix.edition.feed.ui.view

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.teaser.tile.TileTeaserComposeView
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData
import nl.pellatix.edition.feed.models.tiles.FeedAdvertisementTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedPushBoxTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserGroupTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.feed.ui.view.teasers.AdTeaserComposeView
import nl.pellatix.edition.feed.ui.view.teasers.duo.DuoTeaserComposeView
import nl.pellatix.edition.push.ui.box.composable.PushBoxView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun FeedTileItemView(
    modifier: Modifier,
    tile: FeedTileViewData,
    advertisementConfig: Map<String, String>,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType = SectionType.DEFAULT,
    isHighlighted: Boolean,
    onOpenNotificationSettingsClick: () -> Unit
) {
    // The caller's modifier is applied to this Box only. Each branch gets its own padding or none.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This is a when statement, so a tile that matches none of these four types leaves the Box
        // empty.
        when (tile) {
            is FeedAdvertisementTileViewData -> {
                // Ads are only shown when a config entry exists for their slot
                advertisementConfig[tile.ad.slotName]?.let { slotName ->
                    AdTeaserComposeView(
                        slotName = tile.ad.slotName,
                        config = slotName,
                        hasDivider = isHighlighted
                    )
                }
            }
            is FeedPushBoxTileViewData -> {
                // Divider padding goes on the outer modifier and content padding on the inner one.
                // Both are horizontal only.
                PushBoxView(
                    tile.pushCategoryBox,
                    onOpenNotificationSettingsClick,
                    modifier = Modifier
                        .padding(horizontal = tile.dividerPadding),
                    contentModifier = Modifier.padding(horizontal = tile.contentPadding),
                )
            }
            is FeedTeaserTileViewData -> TileTeaserComposeView(tile.teaser, onInteraction, sectionType, isHighlighted)
            is FeedTeaserGroupTileViewData -> TeaserGroupComposeView(tile.group, onInteraction, sectionType, isHighlighted)
        }
    }
}

/**
 * A group that is neither a list nor a duo emits nothing.
 */
@Composable
fun TeaserGroupComposeView(
    group: FeedTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    isHighlighted: Boolean
){
    when(group){
        is FeedListTeaserGroupViewData -> BrandedListTeaserView(group, onInteraction, sectionType, isHighlighted)
        is FeedDuoTeaserGroupViewData -> RenderDuoTeaser(group, onInteraction, sectionType, isHighlighted)
    }
}

@Composable
fun RenderDuoTeaser(
    teaser: FeedDuoTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    isHighlighted: Boolean
) {
    // The smart casts need both sides to be BasicTeaserViewData. If either side is null or another
    // teaser type, the fallback branch runs.
    if (teaser.leftTeaser is BasicTeaserViewData && teaser.rightTeaser is BasicTeaserViewData)
        DuoTeaserComposeView(teaser, sectionType, onInteraction, isHighlighted)
    else {
        // Fall back to separate tile teasers when the pair can't be shown as a duo
        val leftTeaser = teaser.leftTeaser
        // Each side is emitted on its own, left first, and a null side is skipped. A pair with one
        // teaser yields one tile, and a pair with none yields nothing.
        if (leftTeaser != null)
            TileTeaserComposeView(leftTeaser, onInteraction, sectionType, isHighlighted)
        val rightTeaser = teaser.rightTeaser
        if (rightTeaser != null)
            TileTeaserComposeView(rightTeaser, onInteraction, sectionType, isHighlighted)
    }

}
