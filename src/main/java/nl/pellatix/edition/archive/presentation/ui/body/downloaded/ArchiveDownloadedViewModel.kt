/*
 * Turns the delegate's stream of locally stored paper states into view states for the
 * downloaded-papers screen, and tracks which paper ids the user has picked for removal. The init
 * block collects localPapersState from the delegated ArchivePapersDelegate and maps each state
 * through handleState. addPaperForDeletion toggles ids in the selection. onDeleteClick removes the
 * selected stored papers, empties the selection, then asks the delegate to refresh.
 */
package nl.pellatix.edition.archive.presentation.ui.body.downloaded

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveErrorViewDataMapper
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewDataMapper
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegate
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersState
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.RemoveStoredClassicPapersByIdUseCase
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
internal class ArchiveDownloadedViewModel @Inject constructor(
    private val archiveErrorViewDataMapper: ArchiveErrorViewDataMapper,
    private val archivePaperViewDataMapper: ArchivePaperViewDataMapper,
    private val removeStoredClassicPapersByIdUseCase: RemoveStoredClassicPapersByIdUseCase,
    archivePapersDelegate: ArchivePapersDelegate
) : ViewModel(),
    ArchivePapersDelegate by archivePapersDelegate {

    /**
     * Holds Loading until the first delegate state has been mapped.
     */
    private val _viewState: MutableStateFlow<ArchiveDownloadedViewState> = MutableStateFlow(ArchiveDownloadedViewState.Loading)
    val viewState: StateFlow<ArchiveDownloadedViewState> = _viewState.asStateFlow()

    private val _selectedPaperIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    val selectedPaperIds: StateFlow<Set<String>> = _selectedPaperIds.asStateFlow()

    init {
        launch {
            // Each emitted state replaces the current view state, so the screen always shows the
            // latest stored-paper state.
            localPapersState.collect { state ->
                _viewState.emit(state.handleState())
            }
        }
    }

    private fun ArchivePapersState.handleState(): ArchiveDownloadedViewState = when (this) {
        // Both Empty and Error become the same Empty view state with Downloaded-filter error data,
        // so a failed load looks like an empty archive.
        ArchivePapersState.Empty -> ArchiveDownloadedViewState.Empty(archiveErrorViewDataMapper(ArchiveFilterState.Downloaded))
        is ArchivePapersState.Error -> ArchiveDownloadedViewState.Empty(archiveErrorViewDataMapper(ArchiveFilterState.Downloaded))
        is ArchivePapersState.Content -> ArchiveDownloadedViewState.Content(archivePapers = papers.map(archivePaperViewDataMapper::invoke))
        ArchivePapersState.Loading -> ArchiveDownloadedViewState.Loading
    }

    fun addPaperForDeletion(id: String) {
        // This toggles an id in the selection: with selection {"a"}, id "a" gives {} and id "b"
        // gives {"a","b"}. Because it is a Set, an id never appears twice.
        _selectedPaperIds.value = if (_selectedPaperIds.value.contains(id)) _selectedPaperIds.value - id else _selectedPaperIds.value + id
    }

    fun clearSelectedPapers() {
        _selectedPaperIds.value = emptySet()
    }

    /**
     * Order matters here. The removal reads the selection before it is cleared, and clearing first
     * would remove nothing. The refresh runs last, after the deletion.
     */
    suspend fun onDeleteClick() {
        removeSelectedPapersFromStorage()
        clearSelectedPapers()
        refreshDownloadPapersState()
    }

    private suspend fun removeSelectedPapersFromStorage() {
        // Skips the use case when nothing is selected.
        if (_selectedPaperIds.value.isNotEmpty()) {
            removeStoredClassicPapersByIdUseCase(_selectedPaperIds.value.toList())
        }
    }
}
