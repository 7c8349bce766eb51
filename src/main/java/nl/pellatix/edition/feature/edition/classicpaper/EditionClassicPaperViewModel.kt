/*
 * Drives the classic paper edition screen by combining the papers state from the delegated
 * EditionPapersDelegate with a per-paper map of download indicator states into one view state.
 * Clicks become navigation events, large-file consent dialogs or downloads. Each download is a
 * flow launched in viewModelScope, and its Job is kept under the classic paper id so that a second
 * click or a new papers Content can cancel it. Indicators move from ReadyForDownload through
 * Downloading to Downloaded. On Finished, storage is updated before the screen navigates.
 */
package nl.pellatix.edition.feature.edition.classicpaper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import nl.pellatix.domain.cnv.preferences.SetMobileNetworkDownloadConsentUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.UpdateClassicPaperStorageUseCase
import nl.pellatix.edition.domain.data.papers.domain.model.ClassicPaper
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.usecase.ClassicPaperDownloadUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SetLastOpenedArchivePaperUseCase
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegate
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.EditionPapersState
import nl.pellatix.edition.feature.edition.shared.mapper.EditionClassicPaperDataMapper
import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperViewData
import nl.pellatix.edition.feature.edition.shared.model.EditionClassicPaperScreenViewState
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.feature.edition.tracking.EditionClassicPaperTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.local.publications.domain.usecase.DoesLocalPublicationExistsUseCase
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Paper state and tracking calls are forwarded to the two injected delegates through Kotlin
 * interface delegation. editionPapersState and onClassicPaperLoaded are not declared in this
 * class.
 */
@HiltViewModel
class EditionClassicPaperViewModel @Inject constructor(
    private val classicPaperDownloadUseCase: ClassicPaperDownloadUseCase,
    private val doesLocalPublicationExistUseCase: DoesLocalPublicationExistsUseCase,
    private val setLastOpenedArchivePaperUseCase: SetLastOpenedArchivePaperUseCase,
    private val setMobileNetworkDownloadConsentUseCase: SetMobileNetworkDownloadConsentUseCase,
    private val shouldAskUserConsentForLargeFileDownloadUseCase: ShouldAskUserConsentForLargeFileDownloadUseCase,
    private val updateClassicPaperStorageUseCase: UpdateClassicPaperStorageUseCase,
    private val editionClassicPaperDataMapper: EditionClassicPaperDataMapper,
    private val papersDelegate: EditionPapersDelegateImpl,
    private val trackingDelegate: EditionClassicPaperTrackingDelegate,
) : ViewModel(), EditionPapersDelegate by papersDelegate,
    EditionClassicPaperTrackingDelegate by trackingDelegate {

    /**
     * With no replay and no buffer, emit suspends until each current subscriber has taken the
     * event, and an event emitted while nothing collects is lost.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent.Route.ClassicPaper>()
    val navigationEvent: SharedFlow<NavigationEvent.Route.ClassicPaper> = _navigationEvent.asSharedFlow()

    /**
     * Keyed by classic paper id. A missing key means no indicator has been set yet for that paper.
     * The map is replaced, never mutated, so that the StateFlow sees the change.
     */
    private val _downloadIndicatorStates =
        MutableStateFlow<Map<String, DownloadIndicatorState>>(emptyMap())

    /**
     * Stays Hide until handleDownload needs consent. ShowDialog carries the paper, so the dialog's
     * answer handlers can rerun handleDownload for it.
     */
    private val _largeFileDownloadPermissionState =
        MutableStateFlow<LargeFilePermissionState>(LargeFilePermissionState.Hide)
    val largeFileDownloadPermissionState: StateFlow<LargeFilePermissionState> = _largeFileDownloadPermissionState.asStateFlow()
    /**
     * Holds the Job of each running download flow by classic paper id. An entry lives from launch
     * until Finished, Failed or cancelDownloadIfRunning removes it.
     */
    private val paperDownloadJobs = mutableMapOf<String, Job>()

    /**
     * Recomputes on every emission of either source. Loading and Error both collapse to Idle.
     * distinctUntilChanged drops results equal to the previous one, and Eagerly starts collecting
     * at construction, so value is current even without subscribers.
     */
    val viewState = combineTransform(
        editionPapersState,
        _downloadIndicatorStates
    ) { papersState, downloadStateMap ->
        val classicPaperViewState = when (papersState) {
            is EditionPapersState.Loading, is EditionPapersState.Error -> EditionClassicPaperScreenViewState.Idle
            is EditionPapersState.Content -> {
                // The mapper gets the whole indicator map plus the selected index and pairs them
                // with the papers itself.
                EditionClassicPaperScreenViewState.Content(
                    viewData = editionClassicPaperDataMapper.invoke(
                        papersState.papers, downloadStateMap, papersState.selectedIndex
                    )
                )
            }
        }
        // Exactly one emission per combination, so this behaves like a plain combine.
        emit(classicPaperViewState)
    }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            EditionClassicPaperScreenViewState.Idle
        )

    init {
        // Starts at construction so that the first Content sets up indicators and cancels stale
        // downloads before any click arrives.
        observePapersViewState()
    }

    /**
     * Stored papers navigate at once. Archive papers first check local storage and may start a
     * download.
     */
    fun onClassicPaperClick(paper: PaperViewData): Job =
        launch {
            when (val classicPaper = paper.classicPaperViewData) {
                is ClassicPaperViewData.Stored -> {
                    handleNavigation(classicPaper.id, paper.publicationDate)
                }

                is ClassicPaperViewData.Archive -> {
                    handleLiveContentClick(paper)
                }
            }
        }

    fun onAllowAlwaysLargeFileDownload(paper: PaperViewData): Job =
        launch {
            // Stores the permanent consent, then reruns the full handleDownload path, which
            // consults shouldAskUserConsentForLargeFileDownloadUseCase again.
            setMobileNetworkDownloadConsentUseCase(MobileNetworkDownloadConsent.SKIP)
            handleDownload(paper)
        }

    fun onAllowOnceLargeFileDownload(paper: PaperViewData): Job =
        launch {
            // Same flow as the permanent choice, but stores SKIP_ONCE before retrying.
            setMobileNetworkDownloadConsentUseCase(MobileNetworkDownloadConsent.SKIP_ONCE)
            handleDownload(paper)
        }

    fun onDismissLargeFileDownloadDialog() {
        // Only hides the dialog. No consent is stored and no download starts.
        _largeFileDownloadPermissionState.value = LargeFilePermissionState.Hide
    }

    private fun observePapersViewState(): Job =
        launch {
            // Collects for the ViewModel's lifetime. Loading and Error emissions are ignored here.
            editionPapersState.collect {
                if (it is EditionPapersState.Content) {
                    handlePapersContent(it)
                }
            }
        }

    private suspend fun handleLiveContentClick(paperDto: PaperViewData) {
        // A null id only logs. If a local publication exists, the paper opens directly and is
        // marked Downloaded. Otherwise it goes through the download path.
        paperDto.classicPaperViewData.id?.let { classicPaperId ->
            if (doesLocalPublicationExistUseCase(classicPaperId)) {
                openDownloadedEdition(paperDto.digitalPaperId, classicPaperId, paperDto.publicationDate)
            } else {
                handleDownload(paperDto)
            }
        } ?: Tolbaaken.log(
            message = "Classic paper id is null on classic edition click",
            level = TolbaakenLogLevel.Error,
        )
    }

    /**
     * The checks run in this order: id, running-download toggle, then consent. No job is stored
     * when the method returns early for the dialog.
     */
    private suspend fun handleDownload(paperDto: PaperViewData) {
        val classicPaperId = paperDto.classicPaperViewData.id

        // An empty id is rejected here as well, while handleLiveContentClick only checks for null.
        if (classicPaperId.isNullOrEmpty()) {
            Tolbaaken.log(
                message = "Classic paper id is null on classic edition click",
                level = TolbaakenLogLevel.Error,
            )
            return
        }

        // A repeated request for a running download cancels it
        if (isDownloadInProgress(classicPaperId)) {
            Tolbaaken.log(
                message = "Download already in progress for $classicPaperId",
                level = TolbaakenLogLevel.Error,
            )
            // For example, a second click while the indicator shows Downloading(0.4f) cancels the
            // job, removes it and resets the indicator to ReadyForDownload.
            cancelDownloadIfRunning(classicPaperId)
            return
        }

        if (shouldAskUserConsentForLargeFileDownloadUseCase()) {
            // The paper waits in the dialog state. Only onAllowAlwaysLargeFileDownload or
            // onAllowOnceLargeFileDownload restart the download.
            _largeFileDownloadPermissionState.emit(LargeFilePermissionState.ShowDialog(paperDto))
            return
        }
        // onStart shows zero progress before the first upstream value. launchIn returns the
        // collecting Job, so cancelling it stops both progress updates and the Finished handling.
        val downloadJob = classicPaperDownloadUseCase.invoke(classicPaperId).onStart {
            updateDownloadState(classicPaperId, DownloadIndicatorState.Downloading(0f))
        }.onEach {
            handleDownloadState(classicPaperId, paperDto, it)
        }.launchIn(viewModelScope)
        // Stored only after launchIn returns. isDownloadInProgress treats the presence of this key
        // as a running download.
        paperDownloadJobs[classicPaperId] = downloadJob
    }

    /**
     * Stored papers are skipped. For each Default paper with an id, any running download is
     * cancelled and the indicator reset, then set to Downloaded or ReadyForDownload from local
     * storage. The tracking callback fires once per Content.
     */
    private suspend fun handlePapersContent(content: EditionPapersState.Content) {
        content.papers.forEach {
            when (it.classicPaper) {
                is ClassicPaper.Stored -> Unit
                is ClassicPaper.Default -> {
                    val classicPaperId = it.classicPaper.id
                    if (classicPaperId != null) {
                        cancelDownloadIfRunning(classicPaperId)
                        setDownloadButtonState(classicPaperId)
                    }
                }
            }
        }
        onClassicPaperLoaded()
    }

    /**
     * Covers every paper in the current Content, Stored ones included. It leaves jobs untouched
     * and reads the papers state once. If the state is not Content, nothing happens.
     */
    fun refreshDownloadStates(): Job =
        launch {
            val papersState = editionPapersState.value
            if (papersState !is EditionPapersState.Content) return@launch
            papersState.papers.forEach {
                val classicPaperId = it.classicPaper.id
                if (classicPaperId != null) {
                    setDownloadButtonState(classicPaperId)
                }
            }
        }

    private suspend fun setDownloadButtonState(classicPaperId: String?) {
        // Logs and returns without touching the map. Both callers already filter out null ids.
        if (classicPaperId == null) {
            Tolbaaken.log(
                message = "Classic paper id is null on classic edition click",
                level = TolbaakenLogLevel.Error,
            )
            return
        }
        // Local existence alone decides the result: if the publication exists the indicator is
        // Downloaded, otherwise ReadyForDownload, whatever the previous state.
        if (doesLocalPublicationExistUseCase(classicPaperId)) {
            updateDownloadState(
                classicPaperId = classicPaperId,
                state = DownloadIndicatorState.Downloaded
            )
        } else {
            updateDownloadState(
                classicPaperId = classicPaperId,
                state = DownloadIndicatorState.ReadyForDownload
            )
        }
    }

    private suspend fun openDownloadedEdition(
        digitalPaperId: String,
        classicPaperId: String,
        publicationDate: String
    ) {
        // Marks Downloaded before navigating, so the card is correct when the user comes back.
        updateDownloadState(classicPaperId, DownloadIndicatorState.Downloaded)
        handleNavigation(classicPaperId, publicationDate)
    }

    private suspend fun handleNavigation(classicPaperId: String, publicationDate: String) {
        NavigationEvent.Route.ClassicPaper(
            classicPaperId = classicPaperId,
            classicPaperDate = publicationDate
        ).run {
            // Suspends the caller until collectors take the route. If nothing collects, the route
            // is lost.
            _navigationEvent.emit(this)
        }
    }

    private suspend fun handleDownloadState(
        classicPaperId: String,
        paperDto: PaperViewData,
        downloadState: ClassicPaperDownloadState
    ) {
        // Maps use-case download states onto card indicators. Unzipping shows full progress, 1f,
        // until Finished.
        when (downloadState) {
            is ClassicPaperDownloadState.Downloading -> {
                updateDownloadState(
                    classicPaperId = classicPaperId,
                    state = DownloadIndicatorState.Downloading(
                        progress = downloadState.progress
                    )
                )
            }

            is ClassicPaperDownloadState.Failed -> {
                updateDownloadState(
                    classicPaperId = classicPaperId,
                    state = DownloadIndicatorState.ReadyForDownload
                )
                // Removing the job lets the next click start a fresh download instead of hitting
                // the in-progress check.
                paperDownloadJobs.remove(classicPaperId)
            }

            ClassicPaperDownloadState.Unzipping -> {
                updateDownloadState(
                    classicPaperId = classicPaperId,
                    state = DownloadIndicatorState.Downloading(1f)
                )
            }

            ClassicPaperDownloadState.Finished -> {
                // The steps run inside the download job's own onEach. Storage is updated first,
                // then the job entry is removed without being cancelled. Indicators for all papers
                // are then refreshed, and the screen navigates last.
                updateClassicPaperStorageUseCase.invoke(
                    classicPaperId = classicPaperId,
                    digitalPaperId = paperDto.digitalPaperId,
                    date = paperDto.publicationDate
                )
                paperDownloadJobs.remove(classicPaperId)
                updateDownloadState(classicPaperId, DownloadIndicatorState.Downloaded)
                refreshDownloadStates()
                handleNavigation(classicPaperId, paperDto.publicationDate)
            }
        }
    }

    private fun updateDownloadState(
        classicPaperId: String,
        state: DownloadIndicatorState
    ) {
        // update retries on concurrent changes. An equal state returns the same map, so no new map
        // is built.
        _downloadIndicatorStates.update { current ->
            if (current[classicPaperId] == state) {
                current
            } else {
                current + (classicPaperId to state)
            }
        }
    }

    private fun isDownloadInProgress(paperId: String): Boolean {
        val state = _downloadIndicatorStates.value[paperId]
        // Either signal is enough. An indicator still at Downloading with no job counts as
        // running, and so does a stored job whose indicator was reset.
        return state is DownloadIndicatorState.Downloading || paperDownloadJobs.containsKey(paperId)
    }

    private fun cancelDownloadIfRunning(paperId: String) {
        // Also callable when no job exists: the cancel and remove do nothing, but the indicator is
        // still forced to ReadyForDownload.
        paperDownloadJobs[paperId]?.cancel()
        paperDownloadJobs.remove(paperId)
        updateDownloadState(paperId, DownloadIndicatorState.ReadyForDownload)
    }

    fun onPageChanged(paperDto: PaperViewData): Job =
        launch {
            // Saves the digital paper id and type as the last opened archive paper each time the
            // page changes.
            setLastOpenedArchivePaperUseCase(
                paperId = paperDto.digitalPaperId,
                type = paperDto.type
            )
        }
}
