/*
 * Renders one advertisement component of the overview page as a lazy list item, centred within a
 * restricted content width. Before the container is drawn, two composition locals decide whether
 * this slot's cached advertisement is dropped: a shared, writable trigger and a flag for whether
 * the page is in view. Both are keyed by the component's cacheId through the view model.
 */
package nl.pellatix.edition.overview.presentation.blocks.advertisement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.advertisement.presentation.AdvertisementContainer
import nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.screen.LocalOverviewClearAdvertisementsTrigger
import nl.pellatix.edition.overview.presentation.screen.LocalOverviewPageInView
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Adds a single item with no key or content type, so the lazy list identifies it by its position.
 */
fun LazyListScope.overviewAdvertisementBlock(
    viewData: OverviewPageComponentViewData.Advertisement,
) = item {
    OverviewAdvertisementBlock(viewData)
}

@Composable
fun OverviewAdvertisementBlock(
    advertisement: OverviewPageComponentViewData.Advertisement,
    model: AdvertisementViewModel = hiltViewModel(),
) {
    val clearAdvertisementsTriggered = LocalOverviewClearAdvertisementsTrigger.current
    // A raised trigger or an off-screen page drops this slot's cached ad. Resetting the trigger
    // once the composition is applied makes it fire once, not on every recomposition.
    if (clearAdvertisementsTriggered.value || !LocalOverviewPageInView.current) {
        // This runs during composition, before AdvertisementContainer below, so the clear is
        // requested first; while the page stays out of view it repeats on every recomposition.
        model.clearCachedAdvertisement(advertisement.cacheId)
        SideEffect {
            clearAdvertisementsTriggered.value = false
        }
    }

    Box(
        modifier = Modifier
            .restrictedContentWidth()
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The view data is mapped again on each composition, always with the Home screen context.
        AdvertisementContainer(advertisement.toModel())
    }
}
