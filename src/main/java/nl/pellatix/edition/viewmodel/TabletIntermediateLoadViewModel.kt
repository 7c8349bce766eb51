/*
 * Decides which tablet edition to open and drives the load screen's state. setupArchiveItem
 * launches a coroutine on the injected context that sets Loading, downloads the edition archive
 * and picks an item through getArchiveToLoad. A found item goes to load, which builds an edition
 * loader and runs loadEdition with this view model; a missing item or a failed download becomes an
 * Error state. The error dialog's buttons either retry (the stored itemToLoad, else the latest
 * edition) or emit LoadCancelled. The job field is shared by both launches and is cancelled when
 * the view model is cleared and before a retry.
 */
package nl.pellatix.edition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.ErrorCode
import nl.pellatix.domain.RepositoryException
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import nl.pellatix.edition.repositories.edition.CachingTabletEditionRepository

import unnamed.newOnboardingFinishedEvent

/**
 * Hilt supplies the coroutine context used for every launch except the one in handleLoadComplete,
 * which always posts on Dispatchers.Main.
 */
@HiltViewModel
class TabletIntermediateLoadViewModel @Inject constructor(
    private val coco: CoroutineContext,
    private val editionService: CachingTabletEditionRepository,
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val onboardingRepo: OnboardingRepository
) : ViewModel() {

    /**
     * For retrying after an error.
     */
    internal var itemToLoad: EditionArchiveItem? = null
    /**
     * Only the most recently launched coroutine from setupArchiveItem or load is kept here, so a
     * cancel reaches that one alone.
     */
    private var job : Job? = null
    private val internalViewState = MutableLiveData<LoadEditionViewState>()

    fun getViewState(): LiveData<LoadEditionViewState> = internalViewState

    internal fun handleLoadError(error: RepositoryException) {
        Tolbaaken.debug { "Archive failed: $error" }
        internalViewState.value = LoadEditionViewState.Error(ViewModelError(error))
    }

    private suspend fun setArchiveItem(
        editionArchiveItem: EditionArchiveItem?,
        editionId: String?
    ) {
        Tolbaaken.debug { "loading archive" }
        // LiveData.setValue must run on the main thread, so coco has to dispatch there for this
        // line and for the result callbacks below.
        internalViewState.value = LoadEditionViewState.Loading
        val uiFlow = tabletEditionArchiveRepository.downloadArchive()
        uiFlow.handleResult(
            coco,
            onSuccess = {
                val archiveItem = getArchiveToLoad(it, editionArchiveItem, editionId)
                if (archiveItem != null) {
                    load(archiveItem)
                } else {
                    // An empty archive gives a null item here, which surfaces as
                    // ContentUnavailable rather than as a download error.
                    internalViewState.value = LoadEditionViewState.Error(
                        ViewModelError(
                            RepositoryException.of(ErrorCode.ContentUnavailable())
                        )
                    )
                }
            },
            onError = {
                internalViewState.value = LoadEditionViewState.Error(ViewModelError(it))
            }
        )
    }

    fun setupArchiveItem(editionArchiveItem: EditionArchiveItem?, editionId: String?) {
        Tolbaaken.debug { "Setting up archive item editionId: $editionId, item: $editionArchiveItem" }
        job = CoroutineScope(coco).launch {
            setArchiveItem(editionArchiveItem, editionId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel(CancellationException("onCleared"))
    }

    internal fun load(editionArchiveItem: EditionArchiveItem) {
        val editionLoader = editionService.createEditionLoader(editionArchiveItem)
        job = CoroutineScope(coco).launch {
            loadEdition(editionLoader, this@TabletIntermediateLoadViewModel, editionArchiveItem)
        }
    }

    /**
     * The passed item wins; otherwise the item whose id equals editionId; otherwise the one with
     * the greatest issueDate. Example: archive A (id 1, older) and B (id 2, newer), no item and
     * editionId 3 returns B; editionId 1 returns A; an empty archive returns null.
     */
    internal fun getArchiveToLoad(archive: List<EditionArchiveItem>, editionArchiveItem: EditionArchiveItem?, editionId: String?): EditionArchiveItem? {
        val latestEdition = getLatestEditionInfoFromArchive(archive)
        val archiveItem: EditionArchiveItem? = editionArchiveItem ?: if (editionId != null) {
            getEditionInfoFromArchive(
                archive,
                editionId
            ) ?: latestEdition
        } else {
            latestEdition
        }

        CoroutineScope(coco).launch {
            archiveLoadingTask()
        }
        return archiveItem
    }

    internal fun handleLoadComplete(editionArchiveItem: EditionArchiveItem) {
        // Posted to Dispatchers.Main so the value is set on the main thread, as LiveData.setValue
        // requires, whatever thread calls this.
        CoroutineScope(Dispatchers.Main).launch {
            Tolbaaken.debug { "EditionArchiveItem received: $editionArchiveItem" }
            internalViewState.value = LoadEditionViewState.Edition(
                editionArchiveItem
            )
        }
    }

    private fun getEditionInfoFromArchive(archive: List<EditionArchiveItem>, editionId: String): EditionArchiveItem? {
        return archive.find { it.id == editionId }
    }

    private fun getLatestEditionInfoFromArchive(archive: List<EditionArchiveItem>): EditionArchiveItem? {
        return archive.maxByOrNull { it.issueDate }
    }

    fun onErrorAlertPositiveButtonClick() {
        // Cancelling first stops the previous coroutine before a new launch replaces job.
        job?.cancel(CancellationException("onErrorAlertPositiveButtonClick"))
        if (itemToLoad != null) {
            itemToLoad?.let {
                load(it)
            }
        } else {
            // We don't have an item in particular which means we want the latest
            setupArchiveItem(null, null)
        }
    }

    fun onErrorAlertNegativeButtonClick() {
        internalViewState.value = LoadEditionViewState.LoadCancelled
    }

    /**
     * Whenever the user clears the onboarding screen
     * They completed the onboarding event
     */
    fun markOnboardingComplete() {
        // The event is sent and the flag set only while the repository reports false, so repeated
        // calls send the event once.
        if (onboardingRepo.isOnboardingShown() == false) {
            analyticsDispatcher.newOnboardingFinishedEvent()
            onboardingRepo.setIsOnboardingShown(true)
        }
    }
}
