package nl.pellatix.edition.archive.presentation.ui.shared

import kotlinx.coroutines.flow.StateFlow

/**
 * Archive papers and local papers are exposed as separate loading states that callers observe.
 */
interface ArchivePapersDelegate {
    val archivePapersState: StateFlow<LoadingState<List<ArchivePaperViewData>>>
    val localPapersState: StateFlow<LoadingState<List<ArchivePaperViewData>>>

    suspend fun refreshArchivePapersState()

    suspend fun refreshDownloadPapersState()

    suspend fun fetchPaperState(): DownloadPaperState
}
