/*
 * Drives the archive screen by holding the selected filter and the edit-mode toggle, and combines
 * them with the paper states reached through the delegated ArchivePapersDelegate into a single
 * header state. It also emits one-off navigation events. On creation it calls fetchPaperState and
 * then checks, once, whether to move the filter from Recent to Downloaded. Paper clicks and filter
 * choices run in coroutines started by launch, and choosing Recent also calls
 * refreshArchivePapersState.
 */
package nl.pellatix.edition.archive.presentation.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.archive.presentation.ui.header.main.ArchiveHeaderViewDataMapper
import nl.pellatix.edition.archive.presentation.ui.header.main.ArchiveHeaderViewState
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterButtonState
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePaperViewData
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegate
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersState
import nl.pellatix.edition.domaindata.edition.domain.usecase.SetLastOpenedArchivePaperUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent

@HiltViewModel
internal class ArchiveViewModel @Inject constructor(
    private val archiveHeaderViewDataMapper: ArchiveHeaderViewDataMapper,
    private val setLastOpenedArchivePaperUseCase: SetLastOpenedArchivePaperUseCase,
    private val archivePapersDelegate: ArchivePapersDelegate,
) : ViewModel(), ArchivePapersDelegate by archivePapersDelegate {

    /**
     * Starts at Recent; checkAndSwitchFilterOnInit and onRemovePaperToggleClick may move it to
     * Downloaded.
     */
    private val _selectedFilter = MutableStateFlow<ArchiveFilterState>(ArchiveFilterState.Recent)
    /**
     * Enabled means not editing; Disabled reaches the header mapper as isEditing = true.
     */
    private val _filterButtonsState = MutableStateFlow<ArchiveFilterButtonState>(ArchiveFilterButtonState.Enabled)

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigateEvent = _navigationEvent.asSharedFlow()

    /**
     * Recomputes whenever any of the four flows emits; downloadedCount comes from the local state,
     * e.g. Content with 3 papers gives 3. Equal results are dropped, and Eagerly starts collecting
     * at creation, so Idle shows only until the first combination.
     */
    val headerViewState = combine(
        localPapersState,
        archivePapersState,
        _filterButtonsState.asStateFlow(),
        _selectedFilter.asStateFlow(),
    ) { downloadsState, recentState, filterButtonsState, filterState ->
        ArchiveHeaderViewState.Content(
            archiveHeaderViewDataMapper(
                selectedFilter = filterState,
                isEditing = filterButtonsState == ArchiveFilterButtonState.Disabled,
                downloadedCount = getPapersCount(downloadsState),
            ),
        )
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ArchiveHeaderViewState.Idle)

    init {
        // The filter check runs only after fetchPaperState returns.
        launch {
            fetchPaperState()
            checkAndSwitchFilterOnInit()
        }
    }

    // Falls back to the downloaded papers when recent papers are unavailable but local ones exist.
    suspend fun checkAndSwitchFilterOnInit() {
        // first() takes only the first combined pair, so this check runs once and later state
        // changes never switch the filter by themselves.
        combine(localPapersState, archivePapersState) { localState, archiveState ->
            val localPapersCount = getPapersCount(localState)
            if (shouldSwitchToDownloadedFilter(_selectedFilter.value, localPapersCount, archiveState)) {
                _selectedFilter.value = ArchiveFilterState.Downloaded
            }
        }.first()
    }

    /**
     * Example: Recent with 2 downloads and an Error archive state gives true; Downloaded, 0
     * downloads or a Content archive state give false.
     */
    fun shouldSwitchToDownloadedFilter(
        currentFilter: ArchiveFilterState,
        downloadsCount: Int,
        archiveState: ArchivePapersState,
    ): Boolean = currentFilter == ArchiveFilterState.Recent &&
            downloadsCount > 0 &&
            (archiveState is ArchivePapersState.Empty || archiveState is ArchivePapersState.Error)

    /**
     * Only Content is counted; Empty, Error or any other state counts as 0.
     */
    fun getPapersCount(state: ArchivePapersState) =
        if (state is ArchivePapersState.Content) state.papers.size else 0

    fun setSelectedFilter(filter: ArchiveFilterState) {
        _selectedFilter.value = filter
    }

    /**
     * The use case is awaited before emitting, so the last-opened paper is stored before
     * navigation is requested.
     */
    fun onPaperClick(item: ArchivePaperViewData) = launch {
        setLastOpenedArchivePaperUseCase(paperId = item.digitalPaperId, type = item.type)
        _navigationEvent.emit(NavigationEvent.Route.Edition(EditionNavigationArgs(id = item.digitalPaperId)))
    }

    /**
     * The filter is set before the refresh, so the header reflects the choice at once.
     */
    fun onFilterSelected(filter: ArchiveFilterState) = launch {
        setSelectedFilter(filter)
        if (filter == ArchiveFilterState.Recent) refreshArchivePapersState()
    }

    fun onRemovePaperToggleClick() {
        val isCurrentlyEnabled = _filterButtonsState.value == ArchiveFilterButtonState.Enabled
        val isNowEnabled = !isCurrentlyEnabled
        val newFilterState = if (isNowEnabled) ArchiveFilterButtonState.Enabled else ArchiveFilterButtonState.Disabled

        // Entering edit mode while Recent is selected switches to Downloaded before the button
        // state changes.
        if (newFilterState == ArchiveFilterButtonState.Disabled && _selectedFilter.value == ArchiveFilterState.Recent) {
            setSelectedFilter(ArchiveFilterState.Downloaded)
        }
        _filterButtonsState.value = newFilterState
    }
}
