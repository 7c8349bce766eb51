/*
 * Defines the states the recent-archive screen renders, as produced by
 * ArchiveRecentViewModel.handleState.
 */
package nl.pellatix.edition.archive.presentation.ui.body.recent

import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveErrorViewData
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData

internal sealed class ArchiveRecentViewState {

    data class Content(
        val archivePapers: List<ArchivePaperViewData>,
    ) : ArchiveRecentViewState()

    /**
     * Covers both the error and no-papers cases; it holds what to show in place of the list.
     */
    data class Empty(
        val errorViewData: ArchiveErrorViewData,
    ) : ArchiveRecentViewState()

    data object Loading : ArchiveRecentViewState()
}
