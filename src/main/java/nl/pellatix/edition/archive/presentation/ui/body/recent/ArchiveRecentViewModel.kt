/*
 * Turns the shared papers state, which this class exposes by delegating ArchivePapersDelegate to
 * the injected delegate, into the recent-archive screen's view state. Each emission of
 * archivePapersState passes through handleState. The result is held in a StateFlow scoped to
 * viewModelScope. handleState maps each paper through the paper mapper and builds the error view
 * data for the Recent filter.
 */
package nl.pellatix.edition.archive.presentation.ui.body.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.archive.presentation.ui.body.error.ArchiveErrorViewDataMapper
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewDataMapper
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegate
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersState

@HiltViewModel
internal class ArchiveRecentViewModel @Inject constructor(
    private val archivePaperViewDataMapper: ArchivePaperViewDataMapper,
    private val archiveErrorViewDataMapper: ArchiveErrorViewDataMapper,
    private val archivePapersDelegate: ArchivePapersDelegate,
) : ViewModel(), ArchivePapersDelegate by archivePapersDelegate {

    /**
     * Eager sharing starts collecting as soon as the view model is built, so the value is kept
     * current even with no collectors; Loading is reported until the first mapped emission
     * arrives.
     */
    val viewState: StateFlow<ArchiveRecentViewState> =
        archivePapersState
            .map { state ->
                handleState(state)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ArchiveRecentViewState.Loading,
            )

    /**
     * Public and stateless apart from the two mappers, so it can be called directly with any
     * ArchivePapersState.
     */
    fun handleState(state: ArchivePapersState): ArchiveRecentViewState {
        // Error and Empty both yield the same Empty view state, so the screen shows identical
        // content for a failure and for a result with no papers.
        return when (state) {
            ArchivePapersState.Loading -> ArchiveRecentViewState.Loading
            is ArchivePapersState.Content -> ArchiveRecentViewState.Content(
                archivePapers = state.papers.map { paper ->
                    archivePaperViewDataMapper.invoke(paper)
                },
            )
            is ArchivePapersState.Error,
            ArchivePapersState.Empty, -> ArchiveRecentViewState.Empty(
                errorViewData = archiveErrorViewDataMapper(archiveFilterState = ArchiveFilterState.Recent),
            )
        }
    }
}
