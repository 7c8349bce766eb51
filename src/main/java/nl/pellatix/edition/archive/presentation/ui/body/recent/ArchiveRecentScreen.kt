/*
 * Shows the recent archive tab by collecting the view model's state and crossfading between a
 * loading grid, the paper grid and the error screen. Paper clicks are passed straight up through
 * onPaperClick, and Hilt supplies the view model unless a caller passes one.
 */
package nl.pellatix.edition.archive.presentation.ui.body.recent

import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveBodyErrorScreen
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveGridContent
import nl.pellatix.edition.archive.presentation.ui.body.shared.ArchiveGridLoadingContent

@Composable
internal fun ArchiveRecentScreen(
    model: ArchiveRecentViewModel = hiltViewModel(),
    onPaperClick: (ArchivePaperViewData) -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, so state updates pause while
    // the screen is in the background.
    val state = model.viewState.collectAsStateWithLifecycle().value

    Crossfade(targetState = state) {
        // Branching on the lambda parameter rather than on state lets the outgoing content keep
        // drawing its own state while the fade runs.
        when (it) {
            ArchiveRecentViewState.Loading -> {
                ArchiveGridLoadingContent()
            }

            is ArchiveRecentViewState.Content -> {
                ArchiveGridContent(papers = it.archivePapers, onPaperClick = onPaperClick)
            }

            is ArchiveRecentViewState.Empty -> {
                ArchiveBodyErrorScreen(errorViewData = it.errorViewData)
            }
        }
    }
}
