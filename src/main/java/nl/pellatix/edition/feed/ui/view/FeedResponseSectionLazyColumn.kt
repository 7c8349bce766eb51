/*
 * Builds the vertically scrolling feed from a FeedSectionResponse, where each non-empty section
 * adds one lazy item per tile and lays it out by section type. FeedResponseSectionLazyColumn
 * decides for each tile whether to draw a section header, a divider, a horizontal carousel or a
 * load-more button. It then hands the tile to renderTileItem, which adds one-based tracking
 * positions before delegating to FeedTileItemView. The same FeedCallbacks and ad view map are
 * passed down to every tile.
 */
package nl.pellatix.edition.feed.ui.view

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.FeedSectionResponse
import nl.pellatix.edition.feed.domain.model.Section
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.tile.AbstractTile
import nl.pellatix.edition.feed.domain.model.tile.TeaserTile
import nl.pellatix.edition.feed.domain.model.teaser.type.BalconyTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.teasers.sectionheader.SectionHeaderComposeView

/**
 * The caller supplies listState, so the vertical scroll position lives outside this function.
 * Sections whose tiles are null or empty add no items, so they also get no header.
 */
@Composable
fun FeedResponseSectionLazyColumn(
    result: FeedSectionResponse,
    cacheAds: Map<String, View> = mutableMapOf(),
    feedCallbacks: FeedCallbacks,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState
) {
    LazyColumn(
        Modifier.fillMaxSize(),
        listState,
        PaddingValues(bottom = 32.dp)
    ) {
        result.sections.forEachIndexed { sectionIndex, section ->
            section.tiles?.let { tiles ->
                if (tiles.isNotEmpty()) {
                    itemsIndexed(tiles) { index, tile ->
                        if (sectionIndex != 0 && index == 0) {
                            SectionHeaderComposeView(
                                section,
                                feedCallbacks,
                                index,
                                sectionIndex
                            )
                        }

                        when (section.sectionType) {
                            SectionType.DEFAULT -> {
                                // Only the second tile of the first section looks back at the
                                // first tile. If section 0 starts with a TeaserTile whose teaser
                                // is a BalconyTeaser, tile 1 is drawn without a divider. In every
                                // other case the value is null, and since null is not a
                                // TeaserTile, every tile except index 0 gets a divider.
                                val balconyTeaser = if (sectionIndex == 0 && index == 1)
                                    tiles.first()
                                else null

                                renderTileItem(
                                    index,
                                    sectionIndex,
                                    section.name,
                                    section.sectionType,
                                    tile,
                                    cacheAds,
                                    feedCallbacks,
                                    (index != 0 &&
                                        (balconyTeaser !is TeaserTile ||
                                            balconyTeaser.teaser !is BalconyTeaser)),
                                )
                            }
                            // Render carousel section
                            else -> {
                                // A non-default section is drawn as a single carousel. The item
                                // for tile 0 holds a LazyRow with all tiles, and the items for the
                                // other tiles still exist in the column but draw no tile here.
                                if (index == 0) {
                                    // The row's scroll state is remembered within the composition
                                    // of this one column item.
                                    LazyRow(
                                        Modifier.fillMaxSize(),
                                        rememberLazyListState(),
                                        contentPadding = PaddingValues(horizontal = 16.dp)
                                    ) {
                                        // Carousel tiles use their position within the row for
                                        // tracking and never show a divider.
                                        itemsIndexed(tiles) { i, tile ->
                                            renderTileItem(
                                                i,
                                                sectionIndex,
                                                section.name,
                                                section.sectionType,
                                                tile,
                                                cacheAds,
                                                feedCallbacks
                                                , false,
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // The button appears only after a section's last tile, only when that
                        // section reports more teasers, and only when the response holds exactly
                        // one section.
                        if (index == tiles.size - 1 && section.hasMoreTeasers && result.sections.size == 1) {
                            BrandedFeedMoreButton(
                                moreButtonState,
                                section.name
                            ) {
                                // Tracking payload for the button press; the text value joins a
                                // fixed prefix with the section name.
                                val additionalData = mutableMapOf(
                                    "type" to "button",
                                    "section_name" to "${section.name}",
                                    "text" to "meer ${section.name}",
                                )
                                // On the last tile, index + 1 equals tiles.size, so the count of
                                // tiles already in the section is passed; a section of 10 tiles
                                // passes 10.
                                feedCallbacks.onLoadMoreList.invoke(section.id, index + 1, additionalData)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Turns zero-based positions into one-based tracking positions: tile 0 of section 2 becomes
 * FeedTrackingData(1, 3, sectionName). The hasDivider value passes through unchanged.
 */
@Composable
internal fun renderTileItem(
    tileIndex: Int,
    sectionIndex: Int,
    sectionName: String,
    sectionType: SectionType,
    tile: AbstractTile,
    cacheAds: Map<String, View>, feedCallbacks: FeedCallbacks,
    hasDivider: Boolean
) {
    FeedTileItemView(
        abstractTile = tile,
        cacheAds = cacheAds,
        feedTrackingData = FeedTrackingData(tileIndex + 1, sectionIndex + 1, sectionName),
        callbacks = feedCallbacks,
        sectionType = sectionType,
        hasDivider = hasDivider
    )
}
