/*
 * Screen states for downloaded papers: Loading before any data, Empty carrying error view data for
 * both empty and failed loads, and Content with the mapped paper list.
 */
package nl.pellatix.edition.archive.presentation.ui.body.downloaded

import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveErrorViewData
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData

sealed class ArchiveDownloadedViewState {

    data object Loading : ArchiveDownloadedViewState()
    data class Empty(val errorViewData: ArchiveErrorViewData) : ArchiveDownloadedViewState()
    data class Content(val archivePapers: List<ArchivePaperViewData>) : ArchiveDownloadedViewState()
}
