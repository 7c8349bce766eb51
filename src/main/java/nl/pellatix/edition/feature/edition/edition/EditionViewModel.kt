/*
 * Drives the edition screen by merging the papers state from the injected papers delegate with the
 * stored edition toggle choice into one screen state. For the selected paper it checks the
 * paywall, which may block the screen. The toolbar follows the logged-in state. At creation it
 * loads the papers, optionally clearing the last selected paper first, then reloads them on every
 * login change. The saved-state arguments set the toggle shown while loading and whether the
 * newest paper is forced.
 */
package nl.pellatix.edition.feature.edition.edition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.model.mapToEditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.usecase.ClearLastSelectedPaperReferenceUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SetPreferredEditionToggleStateUseCase
import nl.pellatix.edition.feature.edition.edition.mapper.EditionToolbarViewDataMapper
import nl.pellatix.edition.feature.edition.edition.mapper.EditionViewDataMapper
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegate
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.EditionPapersState
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class EditionViewModel @Inject constructor(
    private val clearLastSelectedPaperReferenceUseCase: ClearLastSelectedPaperReferenceUseCase,
    private val editionToolbarViewDataMapper: EditionToolbarViewDataMapper,
    private val editionViewDataMapper: EditionViewDataMapper,
    private val payWallStateUseCase: GetPayWallStateUseCase,
    private val setPreferredEditionToggleStateUseCase: SetPreferredEditionToggleStateUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    getEditionToggleStateUseCase: GetEditionToggleStateUseCase,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    editionPapersDelegate: EditionPapersDelegateImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), EditionPapersDelegate by editionPapersDelegate {

    /**
     * Only the read-only view at navigateEvent is exposed, so screens can collect events but
     * cannot send them.
     */
    private val _navigationEvent = mutableSingleEventFlow<EditionNavigationEvent>()
    val navigateEvent = _navigationEvent.asFlow()

    /**
     * Eager sharing starts collecting at creation, so the toolbar has a value before any screen
     * subscribes; it holds a default EditionToolbarViewData until the first login value arrives.
     */
    val toolbarViewData = observeIsLoggedInStateUseCase()
        .map { isLoggedIn -> editionToolbarViewDataMapper(isLoggedIn) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EditionToolbarViewData())

    /**
     * Used only as the initial value of viewState, so the first Loading state shows the toggle
     * passed in navigation; with no argument it falls back to Classic.
     */
    private val initialToggleState: EditionToggleSelection =
        savedStateHandle.get<EditionInitialToggleState>(EDITION_INITIAL_TOGGLE)
            ?.run { mapToEditionToggleSelection() }
            ?: EditionToggleSelection.Classic

    /**
     * A missing argument counts as false, so the last selected paper is kept.
     */
    private val shouldShowNewestPaper = savedStateHandle.get<Boolean>(SHOULD_SHOW_NEWEST_PAPER) ?: false

    /**
     * The mapping runs again whenever either flow emits, so a toggle change alone rebuilds the
     * state for the current papers and re-checks the paywall.
     */
    val viewState = combine(
        editionPapersState,
        getEditionToggleStateUseCase()
    ) { papersState, toggleState ->
        when (papersState) {
            EditionPapersState.Loading -> {
                EditionScreenViewState.Loading(toggleState)
            }

            is EditionPapersState.Content -> {
                // An empty list has no paper to check, so it shows the screen without a classic
                // paper.
                val paper = papersState.papers.getOrNull(papersState.selectedIndex)
                    ?: return@combine editionViewDataMapper(false, papersState.isOffline, toggleState)
                // The paywall is checked per selected paper by its digital id, with dark mode
                // passed along.
                val paywallConfiguration = PayWallConfiguration.Edition(paper.digitalPaperId)
                when (val paywallState = payWallStateUseCase(paywallConfiguration, isDarkModeEnabled())) {
                    is PayWallState.Available -> {
                        EditionScreenViewState.BlockingPayWall(paywallState)
                    }
                    PayWallState.None -> {
                        // getOrNull above already proved the index valid, so this lookup cannot go
                        // out of range; for example, with two papers, index 1 and a null classic
                        // id, the screen gets false.
                        val hasClassicId = papersState.papers[papersState.selectedIndex].classicPaper.id != null
                        editionViewDataMapper(hasClassicId, papersState.isOffline, toggleState)
                    }
                }
            }

            is EditionPapersState.Error -> {
                // The domain error is turned into view data before it reaches the screen.
                EditionScreenViewState.Error(papersState.error.toViewData())
            }
        }
    }.distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = EditionScreenViewState.Loading(initialToggleState)
        )

    /**
     * The properties above are set up first, so viewState is already collecting when the first
     * fetch starts.
     */
    init {
        // Clearing the last selected paper makes the newest paper show up
        updatePapers(shouldShowNewestPaper)
        observeLoginChanges()
    }

    /**
     * Clearing and fetching run in one coroutine, so the fetch starts only after the clear has
     * finished.
     */
    fun updatePapers(clearLastSelectedPaper: Boolean = false) = launch {
        if (clearLastSelectedPaper) clearLastSelectedPaperReferenceUseCase()
        fetchPaperState()
    }

    /**
     * Only stores the preference; viewState is not changed here directly.
     */
    fun onToggleClick(toggleSelection: ToggleSelection) {
        launch {
            setPreferredEditionToggleStateUseCase(toggleSelection.toEditionToggleSelection())
        }
    }

    private fun observeLoginChanges() = launch {
        // Every login change reloads the papers with the default argument, so the last selected
        // paper is kept.
        observeLoggedInStateChangeUseCase().collect {
            updatePapers()
        }
    }

    private fun ToggleSelection.toEditionToggleSelection(): EditionToggleSelection {
        return when (this) {
            // Any selection other than First is treated as Digital.
            ToggleSelection.First -> EditionToggleSelection.Classic
            else -> EditionToggleSelection.Digital
        }
    }
}

/**
 * Saved-state keys; navigation arguments stored under any other name are not found and fall back
 * to the defaults above.
 */
private const val EDITION_INITIAL_TOGGLE = "editionInitToggle"
private const val SHOULD_SHOW_NEWEST_PAPER = "shouldShowNewestPaper"

/** What the edition screen asks the app to navigate to. */
typealias EditionNavigationEvent = nl.pellatix.edition.navigation.model.NavigationEvent
