/*
 * Exposes two observable paper-list states, archive and local, plus suspend calls that refresh
 * them or fetch paper state.
 */
package nl.pellatix.edition.archive.presentation.ui.shared

import kotlinx.coroutines.flow.StateFlow

interface ArchivePapersDelegate {
    val archivePapersState: StateFlow<ArchivePapersState>
    val localPapersState: StateFlow<ArchivePapersState>

    suspend fun refreshArchivePapersState()

    suspend fun refreshDownloadPapersState()

    suspend fun fetchPaperState()
}
