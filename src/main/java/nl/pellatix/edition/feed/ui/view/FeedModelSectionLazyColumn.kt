/*
 * Renders a home feed as one vertical lazy list, with each tile of each section becoming its own
 * lazy item. Section headers and the load-more button are drawn inside the first and last tile
 * items rather than as separate items. DEFAULT sections stack their tiles vertically. Other
 * section types put all their tiles in a horizontal row inside the first tile's item, so their
 * later items show at most the load-more button. The caller owns the vertical scroll state and the
 * load-more button state, and every tap reaches the caller through onInteraction.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.BrandedSectionHeaderView
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData
import nl.pellatix.edition.feed.models.sections.FeedSectionViewData
import nl.pellatix.edition.feed.models.sections.toSectionHeaderViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun FeedModelSectionLazyColumn(
    feedSection: HomeSectionFeedViewData,
    advertisementConfig: Map<String, String>,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    forceHideHeaders: Boolean,
    onInteraction: (TeaserInteraction) -> Unit,
    onOpenNotificationSettingsClick: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        feedSection.sections.forEachIndexed { index, data ->
            val tiles = data.tiles
            // A section whose tiles are null or empty adds no items, so it has no header and no
            // button; it is only logged.
            if (!tiles.isNullOrEmpty()) {
                // Each tile item recomputes its own header, body and button, so the positions of
                // tileIndex and index decide what appears.
                itemsIndexed(tiles) { tileIndex, item ->
                    FeedSectionHeader(forceHideHeaders, data, tileIndex, onInteraction, index)
                    when (data.sectionType) {
                        SectionType.DEFAULT -> {
                            // The spacing flag is true for every tile except the first, with one
                            // extra exception: tile 1 of the very first section when that section
                            // opens with a balcony teaser. For example, a first section [balcony,
                            // A, B] gives false, false, true, while a later section [X, Y] gives
                            // false, true.
                            TileItem(
                                Modifier.restrictedContentWidth(),
                                data.sectionType,
                                item,
                                advertisementConfig,
                                onInteraction,
                                tileIndex != 0 && !(
                                    index == 0 && tileIndex == 1 &&
                                        tiles.first() is FeedTeaserTileViewData && (tiles.first() as FeedTeaserTileViewData).teaser is BalconyTeaserViewData
                                    ),
                                onOpenNotificationSettingsClick,
                            )
                        }
                        else -> {
                            // Only the first tile's item hosts the row, and the row holds every
                            // tile of the section, including that first one.
                            if (tileIndex == 0) {
                                // The row gets its own remembered state, so its horizontal scroll
                                // is separate from the outer listState.
                                LazyRow(
                                    modifier = Modifier.restrictedContentWidth(),
                                    state = rememberLazyListState(),
                                    contentPadding = PaddingValues(horizontal = 16.dp),
                                ) {
                                    itemsIndexed(tiles) { _, feedTileViewData ->
                                        TileItem(
                                            type = data.sectionType,
                                            data = feedTileViewData,
                                            advertisementConfig = advertisementConfig,
                                            onInteraction = onInteraction,
                                            showTopSpacing = false,
                                            onOpenNotificationSettingsClick = onOpenNotificationSettingsClick,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    LoadMoreButton(tiles, tileIndex, data, feedSection, moreButtonState, onInteraction)
                }
            } else {
                // The error is logged for each empty section every time the list content is built.
                Tolbaaken.error { "Home feed sections response  is empty" }
            }
        }
    }
}
@Composable
fun FeedSectionHeader(
    forceHideHeaders: Boolean,
    data: nl.pellatix.edition.feed.models.sections.FeedSectionViewData,
    index: Int,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionIndex: Int
) {
    // The header is hidden if either the caller forces it off or the section itself asks for it to
    // be hidden.
    val showHeader = !forceHideHeaders && !data.hideHeader

    // index is the tile position, so the header or spacer only ever appears above a section's
    // first tile.
    if (index == 0) {
        if (showHeader) {
            BrandedSectionHeaderView(
                modifier = Modifier.restrictedContentWidth(),
                section = data.toSectionHeaderViewData(),
                onInteraction = onInteraction,
            )
        } else if (sectionIndex == 0) {
            // Only the first section gets top padding in place of a hidden header, sized from
            // topFeedPadding for the current AppTheme.size. Later sections with hidden headers get
            // no spacing.
            Spacer(
                modifier = Modifier
                    .padding(
                        top = AppTheme.dimensions.topFeedPadding.get(
                            AppTheme.size
                        )
                    )
            )
        }
    }
}
@Composable
fun LoadMoreButton(
    list: List<FeedTileViewData>,
    index: Int,
    data: nl.pellatix.edition.feed.models.sections.FeedSectionViewData,
    feedSection: HomeSectionFeedViewData,
    state: FeedMoreButtonState,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // The button appears after the last tile only (a list of 5 tiles shows it at index 4), only if
    // the section has more teasers, and only when the feed holds exactly one section.
    if (index == list.size - 1 && data.hasMoreTeasers && feedSection.sections.size == 1) {
        // A click sends the analytics fields type, section_name and the "meer" text, and asks for
        // the next page of the list keyed by section id, starting at lastTeaserNumber.
        BrandedFeedMoreButton(state = state, title = data.name, onClick = {
            val analyticsData = mutableMapOf<String, Any>()
            analyticsData["type"] = "button"
            analyticsData["section_name"] = data.name.toString()
            analyticsData["text"] = "meer ${data.name}"
            onInteraction(
                TeaserInteraction.LoadMoreList(
                    listKey = data.id,
                    startPosition = data.lastTeaserNumber,
                    trackingData = analyticsData
                )
            )
        })
    }
}

@Composable
fun TileItem(
    modifier: Modifier = Modifier,
    type: SectionType,
    data: FeedTileViewData,
    advertisementConfig: Map<String, String>,
    onInteraction: (TeaserInteraction) -> Unit,
    showTopSpacing: Boolean,
    onOpenNotificationSettingsClick: () -> Unit
) {
    // This is a thin pass-through in which showTopSpacing is handed on as isHighlighted.
    FeedTileItemView(
        modifier = modifier,
        tile = data,
        advertisementConfig = advertisementConfig,
        onInteraction = onInteraction,
        sectionType = type,
        isHighlighted = showTopSpacing,
        onOpenNotificationSettingsClick = onOpenNotificationSettingsClick
    )
}
