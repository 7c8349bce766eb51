/*
 * Turns a repository-driven PDF download for a chosen date into LiveData view states for a screen.
 * Three handler lambdas are registered with PdfViewerRepository in init and removed in onCleared,
 * and the repository calls them to report progress, errors and success. loadForDate records the
 * requested date before starting the download, and successHandler later reads that date to switch
 * the analytics scope. Errors are mapped to a message resource or a literal message override, and
 * a retry flag, using AppErrorType.
 */
package nl.pellatix.edition.viewmodel.cnv

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.legacy.services.pdf.PdfError
import nl.pellatix.edition.legacy.services.pdf.PdfViewerRepository
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.cnv.CnvArticlesRepository

@Deprecated("CNV download will be done in service to be able to work in the background.")
@HiltViewModel
class PdfLoadingViewModel
@Inject
constructor(
    private val pdfViewerRepository: PdfViewerRepository,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val cnvArticlesRepository: CnvArticlesRepository
) : ViewModel() {

    // Epoch milliseconds of the most recent loadForDate call, read by successHandler; it stays -1
    // until the first call.
    private var lastRequestedCnvDate: Long = -1

    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    // Each handler sets LiveData.value directly, so the repository must call it on the main
    // thread. The same lambda objects are passed to attach and detach, so detach receives exactly
    // the references that were attached.
    private val progressHandler: (Boolean, Float) -> Unit = { state, downloadProgress ->
        viewState.value = ViewState.IsLoading(state, downloadProgress)
    }
    private val errorHandler: (PdfError) -> Unit = { error ->
        viewState.value = ViewState.Error(error)
    }
    // Switches the analytics scope and clears stored articles before publishing Success, so
    // observers react only after both steps have run.
    private val successHandler: (Intent) -> Unit = { intentForShow ->
        // switch the scope to the CNV day
        analyticsStateRepository.switchToTrackingScope(
            AnalyticsScope.newCnvScope(-1, lastRequestedCnvDate)
        )

        // cleanup the current articles
        cnvArticlesRepository.clearAllStoredArticles()

        viewState.value = ViewState.Success(intentForShow)
    }

    init {
        // hook the handlers into the repository
        pdfViewerRepository.attachHandlers(
            progressHandler = progressHandler,
            errorHandler = errorHandler,
            successHandler = successHandler
        )
    }

    // Detaching stops the repository from holding lambdas that capture this ViewModel after it is
    // cleared.
    override fun onCleared() {
        super.onCleared()

        // detach the handlers from the repository
        pdfViewerRepository.detachHandlers(
            progressHandler = progressHandler,
            errorHandler = errorHandler,
            successHandler = successHandler
        )
    }

    fun loadForDate(date: Date) {
        // Stored before openPdf so the date is already set if the repository reports success from
        // inside that call.
        lastRequestedCnvDate = date.time
        pdfViewerRepository.openPdf(date)
    }

    fun cancelDownload() {
        pdfViewerRepository.cancelDownload()
    }

    sealed class ViewState {

        data class IsLoading(private val state: Boolean, val downloadProgress: Float) : ViewState()
        data class Success(val intentToOpen: Intent) : ViewState()

        class Error(pdfError: PdfError) : ViewState() {
            val messageOverride: String?
            val messageResId: Int
            private val canRetry: Boolean

            /**
             * Each branch assigns all three vals. For example, an InvalidStatusOccurred wrapping a
             * RuntimeException with message "x" gives messageOverride "x" and messageResId 0, and
             * NotEnoughDiskSpace gives the disk-full string with no retry.
             */
            init {
                val underlying = pdfError.underlying
                when (underlying) {
                    is CnvErrorResponse.InvalidStatusOccurred -> {
                        val throwable = underlying.throwable
                        // Only a RuntimeException's own message is shown; any other throwable
                        // falls back to the generic no-retry string.
                        if (throwable is RuntimeException) {
                            messageOverride = throwable.message
                            messageResId = 0
                            canRetry = false
                        } else {
                            messageOverride = null
                            val type = AppErrorType.UnknownNoRetry
                            messageResId = type.resourceId
                            canRetry = type.canRetry
                        }
                    }
                    is CnvErrorResponse.DownloadFailed,
                    is CnvErrorResponse.UnzippingFailed,
                    is CnvErrorResponse.ServerApiVersionMismatch,
                    is CnvErrorResponse.UserUnauthorisedError,
                    is CnvErrorResponse.PaymentRequiredError -> {
                        messageOverride = null
                        val type = AppErrorType.Api_UnknownNoRetry
                        messageResId = type.resourceId
                        canRetry = type.canRetry
                    }
                    is CnvErrorResponse.RemovalFailed -> {
                        messageOverride = null
                        val type = AppErrorType.UnknownNoRetry
                        messageResId = type.resourceId
                        canRetry = type.canRetry
                    }
                    is CnvErrorResponse.NotEnoughDiskSpace -> {
                        messageOverride = null
                        val type = AppErrorType.NoStorageAvailable
                        messageResId = type.resourceId
                        canRetry = type.canRetry
                    }
                }
            }
        }
    }

    // canRetry defaults to true, and among these entries only Unknown keeps that default.
    enum class AppErrorType(
        val resourceId: Int,
        val canRetry: Boolean = true
    ) {
        Api_UnknownNoRetry(R.string.Loader_error_unknownErrorNoRetry, canRetry = false),
        Network_NoInternetNoRetry(R.string.Loader_error_noInternet, canRetry = false),
        Unknown(R.string.Loader_error_unknownError),
        UnknownNoRetry(R.string.Loader_error_unknownError, canRetry = false),
        NoStorageAvailable(R.string.Loader_error_diskFull, canRetry = false),
    }
}
