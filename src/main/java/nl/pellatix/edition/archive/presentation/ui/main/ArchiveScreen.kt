/*
 * Builds the archive screen from a Hilt-supplied view model that exposes a header state flow and a
 * navigation event flow. The screen passes navigation events on to its caller and crossfades
 * between an empty idle state and the content. The content stacks a header of filter chips and a
 * title above a body chosen by the selected filter. User actions there go back to view model
 * methods, while the toolbar's back button sends a back event straight to the caller.
 */
package nl.pellatix.edition.archive.presentation.ui.main

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.archive.presentation.ui.body.downloaded.ArchiveDownloadedScreen
import nl.pellatix.edition.archive.presentation.ui.body.recent.ArchiveRecentScreen
import nl.pellatix.edition.archive.presentation.ui.header.filters.ArchiveHeaderToggleFilterChips
import nl.pellatix.edition.archive.presentation.ui.header.main.ArchiveHeaderViewData
import nl.pellatix.edition.archive.presentation.ui.header.main.ArchiveHeaderViewState
import nl.pellatix.edition.archive.presentation.ui.header.title.ArchiveHeaderTitle
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun ArchiveScreen(
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same view model and its state.
    val viewModel: ArchiveViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so header
    // updates reach the UI only while the screen is visible.
    val headerViewState by viewModel.headerViewState.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect starts once when the screen enters composition and collects until
    // it leaves, keeping the callback captured at that start.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect { event ->
            onNavigationEvent(event)
        }
    }

    Scaffold(
        containerColor = AppTheme.colors.backgroundPrimary,
        topBar = {
            ArchiveScreenToolBar(onNavigationEvent = onNavigationEvent)
        }
    ) { paddingValues ->
        Crossfade(
            targetState = headerViewState,
            modifier = Modifier.padding(paddingValues = paddingValues),
        ) { state ->
            when (state) {
                is ArchiveHeaderViewState.Content -> {
                    // The callbacks are bound references to the view model, so every filter
                    // change, delete toggle and paper tap is handled there.
                    ArchiveContent(
                        data = state.viewData,
                        onFilterSelected = viewModel::onFilterSelected,
                        onRemovePaperToggleClick = viewModel::onRemovePaperToggleClick,
                        onPaperClick = viewModel::onPaperClick,
                    )
                }
                // Idle draws nothing, so only the scaffold background and toolbar show until the
                // first content state arrives and fades in.
                ArchiveHeaderViewState.Idle -> {}
            }
        }
    }
}


@Composable
fun ArchiveContent(
    data: ArchiveHeaderViewData,
    onFilterSelected: (ArchiveFilterState) -> Unit,
    onRemovePaperToggleClick: () -> Unit,
    onPaperClick: (ArchivePaperViewData) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header and body receive the same data object, so the selected filter and delete state
        // they show come from one snapshot.
        ArchiveHeader(
            data = data,
            onRemovePaperToggleClick = onRemovePaperToggleClick,
            onFilterSelected = onFilterSelected,
        )

        ArchiveBody(
            data = data,
            onRemovePaperToggleClick = onRemovePaperToggleClick,
            onPaperClick = onPaperClick,
        )
    }
}

@Composable
fun ArchiveHeader(
    data: ArchiveHeaderViewData,
    onRemovePaperToggleClick: () -> Unit,
    onFilterSelected: (ArchiveFilterState) -> Unit,
) {
    Column(
        modifier = Modifier
            .restrictedContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The chips always come in the order recent, then downloaded, and the enabled flag is
        // passed straight through from the view data.
        ArchiveHeaderToggleFilterChips(
            enabled = data.areFiltersEnabled,
            filters = listOf(data.recentButtonViewData, data.downloadedButtonViewData),
            onChipClicked = onFilterSelected,
        )

        ArchiveHeaderTitle(
            viewData = data,
            toggleDeleteSelection = onRemovePaperToggleClick,
        )
    }
}

@Composable
fun ArchiveBody(
    data: ArchiveHeaderViewData,
    onRemovePaperToggleClick: () -> Unit,
    onPaperClick: (ArchivePaperViewData) -> Unit,
) {
    // With no else branch, each filter state needs its own branch here.
    when (data.selectedFilter) {
        ArchiveFilterState.Recent -> {
            // The recent body gets no delete toggle, so on this filter the remove action is
            // reachable only through the header title.
            ArchiveRecentScreen(
                onPaperClick = onPaperClick,
            )
        }
        ArchiveFilterState.Downloaded -> {
            // One flag drives two things: when filters are disabled the downloaded list is in
            // delete mode, so turning on deletion also locks the chips.
            ArchiveDownloadedScreen(
                isDeleteStateActive = data.areFiltersEnabled.not(),
                onDeleteStateUpdate = onRemovePaperToggleClick,
                onPaperClick = onPaperClick,
            )
        }
    }
}

@Composable
fun ArchiveScreenToolBar(onNavigationEvent: (NavigationEvent) -> Unit) {
    // The title is resolved from string resources on each composition, so it follows the current
    // locale.
    val paperLandingPageToolbarViewData = ToolbarViewData(
        navigation = ToolbarViewData.ToolbarNavigation.Back,
        content = ToolbarViewData.Content.Title(
            text = stringResource(id = R.string.PaperLandingPage_archiveButton_title),
        ),
    )

    Toolbar(
        viewData = paperLandingPageToolbarViewData,
        onNavigationClick = {
            onNavigationEvent(NavigationEvent.Action.Back)
        },
    )
}
