package nl.pellatix.edition.viewmodel.tabletedition

import androidx.lifecycle.ViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.repositories.edition.NewerEditionAvailable
import nl.pellatix.edition.repositories.edition.TabletEditionUpdateRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData

/**
 * The [checkForUpdated] can be used to determine if a new edition or an updated edition is available.
 * When a new or updated edition is available, [viewState] will be notified.
 *
 * The user of this viewModel must call the [checkForUpdated] when left the main screen and returning
 * to it.
 *
 * The user should call the [markHandled] function when the new or updated edition is handled to
 * clear the livedata.
 */
class EditionUpdateViewModel(private val coco: CoroutineContext = Dispatchers.Main,
                             private val updateRepository: TabletEditionUpdateRepository) : ViewModel() {

    val viewState = ViewModelLiveData<EditionUpdateState>()

    /**
     * Construction already starts a check, so callers get a first result without calling
     * checkForUpdated.
     */
    init {
        checkForUpdates()
    }

    override fun onCleared() {
        super.onCleared()
        viewState.onCleared()
    }

    /**
     * Any result other than the two mapped subtypes throws IllegalStateException, so a new
     * NewerEditionAvailable subtype needs its own branch here.
     */
    private fun repoResultToViewResult(result: NewerEditionAvailable): EditionUpdateState = when (result) {
        is NewerEditionAvailable.CompletelyNewEditionAvailable -> EditionUpdateState.NewEditionAvailable(result.edition)
        is NewerEditionAvailable.EditionUpdateAvailable -> EditionUpdateState.EditionUpdateAvailable(result.edition)
        else -> error("Unable to handle type: $result")
    }

    private fun checkForUpdates() {
        // The viewstate will be reset when cleared
        viewState.loadInViewModelScope(this, coco) {
            updateRepository.checkNewOrUpdatedEditionAvailable().mapResult(::repoResultToViewResult)
        }
    }

    /**
     * Reruns the same check as init. Call it again when returning to the main screen.
     */
    fun checkForUpdated() {
        checkForUpdates()
    }

    fun markHandled() {
        // clear the data from the viewState, we don't wish to receive updates about this anymore
        viewState.clear()
    }
}
