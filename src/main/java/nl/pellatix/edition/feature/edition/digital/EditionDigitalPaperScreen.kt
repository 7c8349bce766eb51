/*
 * Shows a digital paper edition as a Compose screen backed by a Hilt-provided view model. The view
 * model's view state picks one of three views through a crossfade: a loading view, an error screen
 * whose dismiss fetches again, or a vertical list. On success the list shows a push banner first.
 * After it, each section adds a header and a horizontal swimlane of teaser tiles. Navigation
 * events from the view model go to the caller, and tile interactions go back to the view model.
 */
package nl.pellatix.edition.feature.edition.digital

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.BrandedSectionHeaderView
import nl.pellatix.edition.feature.component.teaser.tile.TileTeaserComposeView
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperScreenViewState
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperSectionViewData
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperTeaserTileViewData
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperTileViewData
import nl.pellatix.edition.feature.edition.digital.model.toSectionHeaderViewData
import nl.pellatix.edition.feature.edition.edition.EditionDigitalPaperLoading
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerView
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.utils.toViewData

@Composable
fun EditionDigitalPaperScreen(onNavigationEvent: (NavigationEvent) -> Unit) {
    val viewModel: EditionDigitalPaperViewModel = hiltViewModel()

    // The state is remembered here, outside the Crossfade, so it lives as long as this screen and
    // not only as long as one shown state.
    val lazyListState = rememberLazyListState()

    // Both flows are collected only while the lifecycle is at least STARTED.
    val shouldShowPushBanner by viewModel.shouldShowPushBannerState.collectAsStateWithLifecycle()
    val screenState by viewModel.viewState.collectAsStateWithLifecycle()

    // The tracking callback may hand over null, and then nothing is tracked.
    ScreenViewTrackingHandler(
        pageType = PageViewType.Edition,
        trackScreenView = { it?.let(viewModel::trackScreenView) }
    )

    // The Unit key starts this collection once, when the screen enters composition, and it runs
    // until the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect {
            onNavigationEvent(it)
        }
    }

    // Any new screenState value, including a new Success instance, fades to its content over 600
    // milliseconds.
    Crossfade(
        screenState,
        animationSpec = tween(600)
    ) { state ->
        when (state) {
            is DigitalPaperScreenViewState.Loading -> EditionDigitalPaperLoading()
            is DigitalPaperScreenViewState.Error -> ErrorScreen(
                viewData = state.error.toViewData(),
                onDismiss = viewModel::fetchDigitalPaper
            )

            is DigitalPaperScreenViewState.Success -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = Spacing.x400),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The banner item is always added as the first item. Whether it shows is left
                    // to its visible flag.
                    item {
                        EditionPushBannerView(
                            viewData = viewModel.pushBannerViewData,
                            visible = shouldShowPushBanner,
                            onPushBannerCloseClick = viewModel::dismissPushInfoMessage,
                            onPushBannerConfirmClick = viewModel::onPushSettingsOpen
                        )
                    }

                    // Each section appends its items in order. A section with no tiles appends
                    // nothing.
                    state.digitalPaper.sections.forEach {
                        itemsForTiles(
                            this,
                            it.tiles,
                            it,
                            viewModel::onEditionInteraction
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds one lazy item per tile, but only the item at index 0 draws anything. For example, 5 tiles
 * give 5 items: the first holds the header and a row with all 5 tiles, and the other 4 are empty.
 */
fun itemsForTiles(
    scope: LazyListScope,
    list: List<DigitalPaperTileViewData>,
    data: DigitalPaperSectionViewData,
    onInteraction: (TeaserInteraction) -> Unit
) {
    if (list.isNotEmpty()) {
        // The whole section (header plus swimlane) is rendered by the first item only
        scope.itemsIndexed(list) { index, _ ->
            if (index == 0) {
                SectionHeader(data)

                // Each section's row keeps its own scroll state, separate from the outer column.
                val rowListState = rememberLazyListState()
                LazyRow(
                    modifier = Modifier.fillMaxSize(),
                    state = rowListState,
                    contentPadding = PaddingValues(horizontal = Spacing.x200),
                ) {
                    tilesForSwimlane(
                        scope = this,
                        list = list,
                        onInteraction = onInteraction
                    )
                }
            }
        }
    } else {
        // An empty tile list adds no items to the scope and is only logged at error level.
        Tolbaaken.log("Home feed sections response is empty", TolbaakenLogLevel.Error)
    }
}

@Composable
fun SectionHeader(data: DigitalPaperSectionViewData) {
    // Passing null for onInteraction leaves the header without an interaction callback.
    BrandedSectionHeaderView(
        modifier = Modifier.fillMaxSize(),
        section = data.toSectionHeaderViewData(),
        onInteraction = null
    )
}

/**
 * Puts one row item per tile in the list, in list order.
 */
fun tilesForSwimlane(
    scope: LazyListScope,
    list: List<DigitalPaperTileViewData>,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Only teaser tiles render. Any other tile type still takes a row item but draws nothing.
    scope.items(list) { tile ->
        when (tile) {
            is DigitalPaperTeaserTileViewData ->
                TileItem(data = tile, onInteraction = onInteraction)

            else -> {}
        }
    }
}

/**
 * Passes the tile's teaser and the shared interaction callback through unchanged.
 */
@Composable
fun TileItem(
    data: DigitalPaperTeaserTileViewData,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Every tile uses the square swimlane style and is never highlighted.
    TileTeaserComposeView(
        teaser = data.teaser,
        onInteraction = onInteraction,
        sectionType = SectionType.SWIM_LANE_SQUARE,
        isHighlighted = false
    )
}
