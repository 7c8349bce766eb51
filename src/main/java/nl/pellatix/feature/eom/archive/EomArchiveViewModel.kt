/*
 * Loads the mobile edition archive and exposes it as a LiveData view state of
 * EditionArchiveViewData. A load starts at construction and again on every fetchArchive call. The
 * state first becomes Loading, then Success with the edition list or Failure with a ViewError. A
 * missing archive becomes AppUpdateRequired or Unknown, and an empty list becomes EmptyArchive.
 * toViewError turns these domain errors into view errors.
 */
package nl.pellatix.feature.eom.archive

import nl.pellatix.common.ui.ViewError
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.ui.ViewState
import nl.pellatix.domain.eom.archive.FetchEditionArchiveError
import nl.pellatix.domain.eom.archive.isUpdateRequiredError
import nl.pellatix.edition.repositories.eom.MobileEditionArchiveRepository

/**
 * The when is used as a value, so it must cover every error subtype, and a new subtype needs a
 * branch here. A required update maps to the shared UpdateRequired error, while the other two map
 * to this screen's own errors.
 */
fun FetchEditionArchiveError.toViewError(): ViewError {
    return when (this) {
        is FetchEditionArchiveError.EmptyArchive -> EomArchiveViewModel.EomArchiveViewError.EmptyArchive
        FetchEditionArchiveError.AppUpdateRequired -> ViewError.GeneralViewError.UpdateRequired
        is FetchEditionArchiveError.Unknown -> EomArchiveViewModel.EomArchiveViewError.Unknown
    }
}

/**
 * The older edition archive screen's view model (written from its callers: ui/editionarchive
 * ComposeEditionArchiveFragment and EditionArchiveScreens, and toViewError above): the archive of mobile
 * editions as view data.
 */
@HiltViewModel
class EomArchiveViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {

    /**
     * Fetched through getInstance with the application context rather than injected.
     */
    private val repository = MobileEditionArchiveRepository.getInstance(context)
    /**
     * Written only by fetchArchive. viewState exposes the same object read-only.
     */
    private val internalViewState = MutableLiveData<ViewState<List<EditionArchiveViewData>>>()
    val viewState: LiveData<ViewState<List<EditionArchiveViewData>>> = internalViewState

    init {
        fetchArchive()
    }

    /**
     * Sets Loading synchronously through setValue, so it must run on the main thread. A second
     * call during a running fetch launches another coroutine, and whichever finishes last sets the
     * final state.
     */
    fun fetchArchive() {
        internalViewState.value = ViewState.Loading
        viewModelScope.launch {
            // transform passes the archive and the error, either of which may be null, and its
            // result becomes the new state. Every edition gets isOfflineAvailable false and the
            // archive's root as rootUrl.
            internalViewState.value = repository.getArchive().transform { archive, error ->
                val editions = archive?.editions?.map { EditionArchiveViewData(it.id, it.title, false, archive.root, it.path) }
                when {
                    // A null list means no archive came back. The error's cause chooses
                    // AppUpdateRequired or Unknown, and a null error is replaced by an
                    // IllegalStateException, so Unknown always carries a throwable.
                    editions == null -> ViewState.Failure(
                        (if (error?.cause?.isUpdateRequiredError() == true) FetchEditionArchiveError.AppUpdateRequired
                        else FetchEditionArchiveError.Unknown(error ?: IllegalStateException("no archive"))).toViewError()
                    )
                    // Zero editions count as a failure rather than an empty success.
                    editions.isEmpty() -> ViewState.Failure(FetchEditionArchiveError.EmptyArchive.toViewError())
                    else -> ViewState.Success(editions)
                }
            }
        }
    }

    /**
     * The screen-specific errors produced by toViewError.
     */
    sealed class EomArchiveViewError : ViewError() {
        object EmptyArchive : EomArchiveViewError()
        object Unknown : EomArchiveViewError()
    }
}
