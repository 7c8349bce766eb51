/*
 * Shows downloaded papers as a grid that moves between loading, content and empty states, with a
 * delete bar that slides up while any paper is selected. ArchiveDownloadedScreen reads the view
 * state and selected ids from the view model. It passes the grid and the bar to
 * ContentWithDeleteEditionBottomSection, which measures the bar and hands its animated height back
 * to the grid as bottom padding.
 */
package nl.pellatix.edition.archive.presentation.ui.body.downloaded

import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveBodyErrorScreen
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveGridContent
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveGridLoadingContent

/**
 * The delete and cancel actions both finish by calling onDeleteStateUpdate, so the caller can
 * leave delete mode.
 */
@Composable
internal fun ArchiveDownloadedScreen(
    model: ArchiveDownloadedViewModel = hiltViewModel(),
    isDeleteStateActive: Boolean,
    onDeleteStateUpdate: () -> Unit,
    onPaperClick: (ArchivePaperViewData) -> Unit,
) {
    val state by model.viewState.collectAsStateWithLifecycle()
    val selectedPaperIds by model.selectedPaperIds.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // This runs on every composition while delete mode is off, so selections made in delete mode
    // are dropped once the caller switches it off.
    if (!isDeleteStateActive) {
        model.clearSelectedPapers()
    }

    // The lambda's state shadows the outer one, so each faded branch renders the state it was
    // created for, not the newest.
    Crossfade(targetState = state) { state ->
        when (state) {
            ArchiveDownloadedViewState.Loading -> ArchiveGridLoadingContent()
            is ArchiveDownloadedViewState.Content -> {
                // The bar shows only while at least one id is selected; the trailing lambda
                // receives the bar's current animated height.
                ContentWithDeleteEditionBottomSection(
                    isVisible = selectedPaperIds.isNotEmpty(),
                    deleteBottomSection = {
                        DeleteEditionsBottomSection(
                            selectedPaperIds.size,
                            {
                                // onDeleteStateUpdate runs only after model.onDeleteClick()
                                // returns within this coroutine.
                                scope.launch {
                                    model.onDeleteClick()
                                    onDeleteStateUpdate()
                                }
                            },
                            {
                                // Cancel clears the selection first, which hides the bar, and then
                                // notifies the caller.
                                model.clearSelectedPapers()
                                onDeleteStateUpdate()
                            },
                        )
                    },
                ) { bottomSectionHeight ->
                    ArchiveGridContent(
                        state.archivePapers,
                        selectedPaperIds,
                        isDeleteStateActive,
                        extraBottomPadding = bottomSectionHeight,
                        onAddPaperForDeletion = remember(model) { model::addPaperForDeletion },
                        onPaperClick = onPaperClick,
                    )
                }
            }
            is ArchiveDownloadedViewState.Empty -> ArchiveBodyErrorScreen(state.errorViewData)
        }
    }
}

/**
 * Lays content under a bottom overlay and tells the content how much space the overlay covers.
 */
@Composable
fun ContentWithDeleteEditionBottomSection(
    isVisible: Boolean,
    deleteBottomSection: @Composable () -> Unit,
    content: @Composable (Dp) -> Unit,
) {
    // This holds the last measured overlay height in pixels; it is 0 until the first measure, so
    // the first inset is 0.dp.
    var overlayHeightPx by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    // Height taken by the bottom section while it is shown, animated towards zero when hidden
    val bottomInset by animateDpAsState(
        targetValue = if (isVisible) with(density) { overlayHeightPx.toDp() } else 0.dp,
        label = "bottom_inset_anim",
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // Content is drawn first and the overlay sits above it at zIndex 1. The inset padding
        // keeps the last items reachable; for example, 168 px at density 2 gives 84.dp.
        content(bottomInset)
        // An offset of the overlay's own full height makes it enter from, and leave to, just below
        // the bottom edge.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .zIndex(1f),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        ) {
            // onSizeChanged writes the height back into overlayHeightPx, which retargets the inset
            // animation.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { size -> overlayHeightPx = size.height },
            ) {
                deleteBottomSection()
            }
        }
    }
}
