package nl.pellatix.pdfviewer.lib.presentation.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.ui.PdfActivityIntentBuilder
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse
import nl.pellatix.pdfviewer.lib.R
import nl.pellatix.pdfviewer.lib.data.pdfanalytics.PdfAnalyticsDataModel
import nl.pellatix.pdfviewer.lib.data.pdfdelete.PdfDeleteDataModel
import nl.pellatix.pdfviewer.lib.data.pdflist.PdfListDataModel
import nl.pellatix.pdfviewer.lib.data.pdfprepare.PdfPrepareDataModel
import nl.pellatix.pdfviewer.lib.domain.api.IPdfViewer
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback
import nl.pellatix.pdfviewer.lib.domain.model.PdfSdkInfo
import nl.pellatix.pdfviewer.lib.domain.model.PdfViewerDependency
import nl.pellatix.pdfviewer.lib.domain.model.exceptions.UnableToBindPdfAnalyticsClientException
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteResponse
import nl.pellatix.pdfviewer.lib.domain.pdfintent.PdfReferenceNotPreparedException
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListErrorResponse

/**
 * PdfViewer class as implementation of the [IPdfViewer] interface. Exposes all public methods of the
 * SDK to the users and handles binding to the data models and reporting to the callback.
 *
 * To set up a new instance of this class, an instance of the [PdfViewerDependency] dependency interface is required.
 * For more specific details, consult the definition of the interface.
 *
 * For more information about this class and its usage, please consult the documentation on the public methods below.
 */
@Deprecated("This class is deprecated.")
class PdfViewer(
    private val _viewerDependency: PdfViewerDependency
) : IPdfViewer {

    /**
     * The data models are lazy, but the init block's bind calls create them during construction.
     */
    private val _disposable by lazy { _viewerDependency.injector.inject(CompositeDisposable()) }
    /**
     * The list model shares _disposable with this class, so disposing it also affects the list
     * model's subscriptions.
     */
    private val _pdfListDataModel: PdfListDataModel by lazy { _viewerDependency.injector.inject(PdfListDataModel(_viewerDependency.pdfSaveLocation, _viewerDependency.endPoint, _disposable)) }
    private val _pdfPrepareDataModel: PdfPrepareDataModel by lazy { _viewerDependency.injector.inject(PdfPrepareDataModel(_viewerDependency.pdfSaveLocation)) }
    private val _pdfDeleteDataModel: PdfDeleteDataModel by lazy { _viewerDependency.injector.inject(PdfDeleteDataModel(_viewerDependency.pdfSaveLocation)) }
    /**
     * This is assigned on every getIntentForShow call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _intentBuilder: PdfActivityIntentBuilder
    private var articleDataBundlePath: String? = null
    private var _analyticsDisposable: Disposable? = null

    /**
     * The context and callback are captured once at construction. Later changes on the dependency
     * object are not picked up.
     */
    private val _ctx = _viewerDependency.context
    private val _callback = _viewerDependency.callback

    /**
     * Unlike the data models above, this is created eagerly with a fresh PublishSubject. A
     * PublishSubject only delivers items emitted after a subscriber attaches.
     */
    private var _pdfAnalyticsDataModel = _viewerDependency.injector.inject(PdfAnalyticsDataModel(PublishSubject.create()))

    /**
     * Receives the preparation broadcasts and forwards them to the [PdfViewerCallback].
     * Unregisters itself once the PdfSdkActivity intent is broadcast.
     */
    private val _dataProviderCallbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A new Moshi instance is built for every broadcast received.
            val moshi = Moshi.Builder().build()

            // Only JsonEncodingException, raised for malformed JSON syntax, is turned into
            // InvalidStatusOccurred below. Any other exception thrown while parsing, including the
            // NullPointerException from `!!` on a JSON null, propagates out of onReceive.
            fun parse(json: String): PdfReference = moshi.adapter(PdfReference::class.java).fromJson(json)!!

            // A null intent, or an action not listed below, is ignored. Action strings must match
            // the sender's exactly.
            if (intent != null) {
                when (intent.action) {
                    "PDFPREP_ACT_ERR_FTRZE" -> {
                        try {
                            // If the reference extra is missing, the broadcast is dropped silently
                            // and no callback is made.
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_PDFREF") ?: return
                            val pdfReference = parse(pdfReferenceJson)
                            // The message may be null when the THROW extra is absent. The
                            // Throwable is still created and reported.
                            val throwable = Throwable(intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_THROW"))
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.RemovalFailed(throwable, pdfReference))
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                    "PDFPREP_ACT_ERR_ISE" -> {
                        // This action carries no PDF reference, so only the message extra is
                        // forwarded.
                        val throwable = Throwable(intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_THROW"))
                        _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(throwable))
                    }
                    "PDFSDKACTIVITY_INTENT" -> {
                        // After this action, no further preparation broadcasts are forwarded by
                        // this receiver.
                        LocalBroadcastManager.getInstance(_ctx).unregisterReceiver(this)
                    }
                    "PDFPREP_ACT_PDF" -> {
                        try {
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_PDF_REF") ?: return
                            _callback.onPdfPrepared(parse(pdfReferenceJson))
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                    "PDFPREP_ACT_UPD" -> {
                        try {
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_UPD_REF") ?: return
                            // A missing percentage extra is reported as 0f rather than skipped.
                            val percentage = intent.getFloatExtra("PDFPREP_ACT_UPD_PERC", 0f)
                            _callback.onPdfPrepareUpdate(parse(pdfReferenceJson), percentage)
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                    "PDFPREP_ACT_ERR_FTDE" -> {
                        try {
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_PDFREF") ?: return
                            val pdfReference = parse(pdfReferenceJson)
                            val throwable = Throwable(intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_THROW"))
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.DownloadFailed(throwable, pdfReference))
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                    "PDFPREP_ACT_ERR_FTUE" -> {
                        try {
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_PDFREF") ?: return
                            val pdfReference = parse(pdfReferenceJson)
                            val throwable = Throwable(intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_THROW"))
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.UnzippingFailed(throwable, pdfReference))
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                    "PDFPREP_ACT_ERR_NEDS" -> {
                        try {
                            val pdfReferenceJson = intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_PDFREF") ?: return
                            val throwable = Throwable(intent.getStringExtra("PDFPREP_ACT_ERR_PARAM_THROW"))
                            // Missing disk-space extras default to 0. For example, an absent
                            // "needed" value with 500 available is reported as needed 0, available
                            // 500.
                            val diskSpaceNeeded = intent.getIntExtra("PDFPREP_ACT_ERR_PARAM_NEDS_NEEDED", 0)
                            val diskSpaceAvailable = intent.getIntExtra("PDFPREP_ACT_ERR_PARAM_NEDS_AVAILABLE", 0)
                            // The reference is parsed inside the argument list. A parse failure
                            // here is still caught below and reported as InvalidStatusOccurred.
                            _callback.onPrepareErrorOccurred(
                                    CnvErrorResponse.NotEnoughDiskSpace(
                                            throwable,
                                            parse(pdfReferenceJson),
                                            diskSpaceNeeded,
                                            diskSpaceAvailable
                                    )
                            )
                        } catch (e: JsonEncodingException) {
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(e))
                        }
                    }
                }
            }
        }
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order. This block must stay below
     * _ctx, _callback, _pdfAnalyticsDataModel and the receiver, or the subscriptions it creates
     * could see them uninitialised. Calling the bind methods here forces the lazy data models and
     * _disposable into existence.
     */
    init {
        // Construction fails before any stream is bound when the save location is unusable. The
        // exception names the offending path.
        if (!isValidPdfSaveLocation(_viewerDependency.pdfSaveLocation)) {
            throw RuntimeException("Invalid directory specified: ${_viewerDependency.pdfSaveLocation}!\nPlease check path, permissions and whether this is a directory.")
        }

        bindToPdfList()
        bindToPdfPreparation()
        bindToPdfDeletion()
    }

    override fun getSdkInfo(): PdfSdkInfo {
        // This delegates to the interface's default implementation.
        return super.getSdkInfo()
    }

    /**
     * Retrieves the list of PDFs currently available on the server. The resulting list will be reported
     * in [PdfViewerCallback.onAvailablePdfListRetrieved].
     *
     * In case an error occurs, this will be parsed and a [PdfListErrorResponse] will be reported in
     * [PdfViewerCallback.onListErrorOccurred]
     */
    override fun getAvailablePdfList() {
        // The result is not returned here. It arrives through the subscription created in
        // bindToPdfList during construction.
        _pdfListDataModel.getFullPdfList()
    }

    /**
     * Attempts to prepare the PDF for the given [PdfReference]. Preparing a PDF involves downloading the PDF content
     * and extracting the .zip file in the local storage. This requires valid [PdfCredentials], which will be used to
     * provide authorisation.
     *
     * In normal cases this will result in a callback to [PdfViewerCallback.onPdfPrepared], which informs the caller that the prepare process
     * was successful. At this point the PDF can be shown using [getIntentForShow].
     *
     * In any other case, an [CnvErrorResponse] is reported using [PdfViewerCallback.onPrepareErrorOccurred], which provides a detailed error message.
     *
     * The [callback] is passed on to the [PdfPrepareDataModel] and receives the [CnvDownloadResponse]s of this preparation.
     */
    override fun preparePdf(pdfReference: PdfReference, pdfCredentials: PdfCredentials, callback: (response: CnvDownloadResponse) -> Unit) {
        // Progress and results arrive both through this callback and through the preparation
        // stream bound in init.
        _pdfPrepareDataModel.preparePdf(pdfReference, pdfCredentials, callback)
    }

    /**
     * Cancels any pending preparations (downloads/extractions).
     */
    override fun cancelPdfPreparations() {
        // This only disposes the download. The stream subscription from bindToPdfPreparation stays
        // active.
        _pdfPrepareDataModel.disposeDownload()
    }

    /**
     * Deletes all downloaded and extracted PDFs from the local storage that aren't part of the provided
     * [pdfReferenceList].
     *
     * If the deletion was successful, the response is parsed to [PdfViewerCallback.onPdfsDeleted]. In case
     * any errors occurred, this is parsed to [PdfViewerCallback.onDeleteErrorOccurred].
     */
    override fun deleteAllPdfsAsideFromGivenList(pdfReferenceList: List<PdfReference>) {
        // The outcome is delivered through the deletion subscription, not returned.
        _pdfDeleteDataModel.deleteAllPdfsAsideFromGivenList(pdfReferenceList)
    }

    /**
     * Retrieves a launchable [Intent] for the given [PdfReference]. Implementers of the the library
     * will need to supply an intent from this environment for the retrieved [PdfReference] to their
     * startActivity() or startActivityForResult() methods to properly launch the PDF viewer screen.
     * If a launchable intent cannot be created due to a missing file, the method will fail and throw
     * a [PdfReferenceNotPreparedException] to indicate this. Additionally, the analytics of the
     * [PdfViewerDependency] are bound via the [PdfAnalyticsDataModel].
     */
    @Throws(PdfReferenceNotPreparedException::class)
    override fun getIntentForShow(pdfReference: PdfReference): Intent {
        val fileLocation = pdfReference.fileLocation
        // Both a null location and a file not yet on disk are rejected before any intent or
        // analytics work is done.
        if (fileLocation == null || !fileLocation.exists()) {
            throw PdfReferenceNotPreparedException("PDF File Reference does not exist or is not prepared: $pdfReference")
        }

        _intentBuilder = PdfActivityIntentBuilder
                .fromUri(_ctx, Uri.fromFile(pdfReference.fileLocation))
                .configuration(getPdfConfig())
                .activityClass(PdfSdkActivity::class.java)

        // The extra is null when the reference has no article bundle file. Receivers must accept a
        // missing path.
        val intent = _intentBuilder.build().putExtra("articleBundleLocation", pdfReference.articleBundleFile?.absolutePath)

        // Analytics are bound after the intent is built. A binding failure is reported to the
        // callback but still returns the intent, so the viewer can launch without analytics.
        try {
            bindToPdfAnalytics(pdfReference)
        } catch (ex: UnableToBindPdfAnalyticsClientException) {
            _callback.onAnalyticsAttachedErrorOccurred(
                    PdfAnalyticsErrorResponse.FailedToRegisterAnalytics(
                            ex,
                            _viewerDependency.analytics
                    )
            )
        }

        // An intent is returned whenever the file exists, whether or not analytics binding
        // succeeded.
        return intent
    }

    override fun setArticleDataBundlePath(articleDataBundlePath: String?) {
        this.articleDataBundlePath = articleDataBundlePath
    }

    /**
     * Private method that binds to [PdfListDataModel.bindToPdfList]. This either results in [PdfListAssembleResponse.PdfList] which
     * will prompt a callback to [PdfViewerCallback.onAvailablePdfListRetrieved],
     * or a [PdfListAssembleResponse.ServerNotAvailableError], [PdfListAssembleResponse.InvalidStatusOccurred],
     * or [PdfListAssembleResponse.ServerApiVersionMismatch], which prompts a callback to [PdfViewerCallback.onListErrorOccurred].
     */
    private fun bindToPdfList() {
        // Work is subscribed on the io scheduler and observed on the main thread, so all callback
        // methods run on the main thread.
        _disposable.add(
                _pdfListDataModel
                        .bindToPdfList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            when (response) {
                                is PdfListAssembleResponse.PdfList -> {
                                    // Every assembled item is logged at debug level before the
                                    // list is passed on.
                                    response.pdfList.forEach { item -> Tolbaaken.d("Returned assembled list item: $item") }
                                    _callback.onAvailablePdfListRetrieved(response.pdfList)
                                }
                                else -> {
                                    // This repeats the PdfList case because a `when` used as an
                                    // argument must be exhaustive over the sealed type. The
                                    // surrounding else branch does not narrow `response`, so this
                                    // branch is never reached at runtime.
                                    _callback.onListErrorOccurred(when (response) {
                                        is PdfListAssembleResponse.PdfList -> {
                                            PdfListErrorResponse.InvalidStatusOccurred(
                                                    Throwable("INVALID STATUS: PdfList returned for PdfListAssembleResponse!")
                                            )
                                        }
                                        is PdfListAssembleResponse.ServerNotAvailableError -> {
                                            PdfListErrorResponse.CannotAccessServer(
                                                    response.throwable,
                                                    response.domain
                                            )
                                        }
                                        is PdfListAssembleResponse.InvalidStatusOccurred -> {
                                            PdfListErrorResponse.InvalidStatusOccurred(response.throwable)
                                        }
                                        is PdfListAssembleResponse.ServerApiVersionMismatch -> {
                                            PdfListErrorResponse.ServerApiVersionMismatch(
                                                    response.throwable,
                                                    response.pdfReference,
                                                    response.sdkServerApiVersion
                                            )
                                        }
                                    }
                                    )
                                }
                            }
                        }, {
                            // Under RxJava rules, an onError ends this subscription. After one
                            // error reaches this handler, later getAvailablePdfList calls are no
                            // longer reported to the callback.
                            it.printStackTrace()
                            _callback.onListErrorOccurred(PdfListErrorResponse.InvalidStatusOccurred(it))
                        })
        )
    }

    /**
     * Private method that binds to [PdfPrepareDataModel.bindToPdfPreparation]. This either results in [CnvDownloadResponse.Pdf]
     * resulting in a callback to
     * [PdfViewerCallback.onPdfPrepared] to indicate the full PDF file is available. If [CnvDownloadResponse.Update] is returned,
     * the current percentage is reported to [PdfViewerCallback.onPdfPrepareUpdate]. Any [CnvDownloadResponse.DownloadCancelled]
     * results in a callback to [PdfViewerCallback.onPdfDownloadCancelled], which indicates that the prepare process was
     * cancelled.
     *
     * In case of the following errors, [PdfViewerCallback.onPrepareErrorOccurred] will be called:
     *
     * [CnvDownloadResponse.InvalidStatusError], [CnvDownloadResponse.FailedToDownloadError],
     * [CnvDownloadResponse.FailedToUnzipError], [CnvDownloadResponse.NotEnoughDiskSpaceError],
     * [CnvDownloadResponse.ServerApiVersionMismatchError], [CnvDownloadResponse.FailedToRemoveZipError],
     * [CnvDownloadResponse.UserUnauthorisedError], [CnvDownloadResponse.PaymentRequiredError]
     *
     * All errors except the Invalid Status Error carry additional information about their specified errors. Accessing this data
     * can provide more details as to why the error occurred, which can be used to provide more detailed error messages.
     */
    private fun bindToPdfPreparation() {
        _disposable.add(
                _pdfPrepareDataModel
                        .bindToPdfPreparation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            when (response) {
                                is CnvDownloadResponse.Pdf -> {
                                    Tolbaaken.d("Pdf prepared: ${response.pdfReference} || URI: ${Uri.fromFile(response.pdfReference.fileLocation)}")
                                    _callback.onPdfPrepared(response.pdfReference)
                                }
                                is CnvDownloadResponse.Update -> {
                                    _callback.onPdfPrepareUpdate(response.pdfReference, response.percentage)
                                }
                                is CnvDownloadResponse.DownloadCancelled -> {
                                    _callback.onPdfDownloadCancelled(response.pdfReference)
                                }
                                else -> {
                                    // As with the list stream, the Pdf, Update and
                                    // DownloadCancelled branches here exist only to make the
                                    // `when` exhaustive. They are handled above and never reach
                                    // this point.
                                    _callback.onPrepareErrorOccurred(when (response) {
                                        is CnvDownloadResponse.Pdf -> {
                                            CnvErrorResponse.InvalidStatusOccurred(
                                                    Throwable("INVALID STATUS: Pdf reference returned for PdfPreparationResponse")
                                            )
                                        }
                                        is CnvDownloadResponse.Update -> {
                                            CnvErrorResponse.InvalidStatusOccurred(
                                                    Throwable("INVALID STATUS: Pdf Update returned for PdfPreparationResponse")
                                            )
                                        }
                                        is CnvDownloadResponse.DownloadCancelled -> {
                                            CnvErrorResponse.InvalidStatusOccurred(
                                                    Throwable("INVALID STATUS: Pdf Download Cancelled returned for PdfPreparationResponse")
                                            )
                                        }
                                        is CnvDownloadResponse.InvalidStatusError -> {
                                            CnvErrorResponse.InvalidStatusOccurred(response.throwable)
                                        }
                                        is CnvDownloadResponse.FailedToDownloadError -> {
                                            CnvErrorResponse.DownloadFailed(response.throwable, response.pdfReference)
                                        }
                                        is CnvDownloadResponse.FailedToUnzipError -> {
                                            CnvErrorResponse.UnzippingFailed(
                                                    response.throwable,
                                                    response.pdfReference
                                            )
                                        }
                                        is CnvDownloadResponse.NotEnoughDiskSpaceError -> {
                                            CnvErrorResponse.NotEnoughDiskSpace(
                                                    response.throwable,
                                                    response.pdfReference,
                                                    response.diskSpaceRequired,
                                                    response.diskSpaceAvailable
                                            )
                                        }
                                        is CnvDownloadResponse.FailedToRemoveZipError -> {
                                            CnvErrorResponse.RemovalFailed(
                                                    response.throwable,
                                                    response.pdfReference
                                            )
                                        }
                                        is CnvDownloadResponse.ServerApiVersionMismatchError -> {
                                            CnvErrorResponse.ServerApiVersionMismatch(
                                                    response.throwable,
                                                    response.pdfReference,
                                                    response.supportedSdkServerApiVersion
                                            )
                                        }
                                        is CnvDownloadResponse.UserUnauthorisedError -> {
                                            CnvErrorResponse.UserUnauthorisedError(
                                                    response.throwable,
                                                    response.pdfReference,
                                                    response.pdfCredentials
                                            )
                                        }
                                        is CnvDownloadResponse.PaymentRequiredError -> {
                                            CnvErrorResponse.PaymentRequiredError(
                                                    response.throwable,
                                                    response.pdfReference,
                                                    response.pdfCredentials
                                            )
                                        }
                                    }
                                    )
                                }
                            }
                        }, {
                            // This onError also terminates the preparation subscription. From then
                            // on, no further prepare responses from this stream reach the
                            // callback.
                            it.printStackTrace()
                            _callback.onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(it))
                        })
        )
    }

    /**
     * Private method that binds to [PdfDeleteDataModel.bindToPdfDeletion]. This either prompts a
     * [PdfDeleteResponse.DeletedList] which results in a callback to [PdfViewerCallback.onPdfsDeleted].
     *
     * In case the deletion was unsuccessful, the emitter may return either a [PdfDeleteResponse.InvalidStatusOccurred],
     * [PdfDeleteResponse.InvalidServerApiVersion], or a [PdfDeleteResponse.UnableToDeleteError]. If any of these
     * errors are returned, this prompts a callback to [PdfViewerCallback.onDeleteErrorOccurred] and will parse the error
     * using the appropriate [PdfDeleteErrorResponse].
     *
     * These error responses provide more extensive information as to why the deletion has failed.
     */
    private fun bindToPdfDeletion() {
        _disposable.add(
                _pdfDeleteDataModel
                        .bindToPdfDeletion()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            when (response) {
                                is PdfDeleteResponse.DeletedList -> {
                                    Tolbaaken.d("Pdfs deleted: ")
                                    response.deletedList.forEach { pdfReference ->
                                        Tolbaaken.d("Deleted: $pdfReference")
                                    }
                                    // The remaining list is queried on the main thread when the
                                    // callback fires, not at the moment deletion finished.
                                    _callback.onPdfsDeleted(
                                            response.deletedList,
                                            _pdfDeleteDataModel
                                                    .getAvailablePdfListForDeletion()
                                    )
                                }
                                else -> {
                                    // The DeletedList branch below exists only for exhaustiveness;
                                    // a DeletedList is always handled by the branch above.
                                    _callback.onDeleteErrorOccurred(when (response) {
                                        is PdfDeleteResponse.DeletedList -> {
                                            PdfDeleteErrorResponse.InvalidStatusOccurred(
                                                    Throwable("INVALID STATUS: DeletedList returned for PdfDeleteErrorResponse")
                                            )
                                        }
                                        is PdfDeleteResponse.InvalidStatusOccurred -> {
                                            PdfDeleteErrorResponse.InvalidStatusOccurred(response.throwable)
                                        }
                                        is PdfDeleteResponse.InvalidServerApiVersion -> {
                                            PdfDeleteErrorResponse.InvalidServerApiVersion(
                                                    Throwable("PDF Reference Server API Version invalid!"),
                                                    response.apiVersionSdk,
                                                    response.apiVersionPdfReference,
                                                    response.pdfReference
                                            )
                                        }
                                        is PdfDeleteResponse.UnableToDeleteError -> {
                                            PdfDeleteErrorResponse.RemovalFailed(response.throwable, response.pdfReference)
                                        }
                                    }
                                    )
                                }
                            }
                        }, {
                            it.printStackTrace()
                            _callback.onDeleteErrorOccurred(PdfDeleteErrorResponse.InvalidStatusOccurred(it))
                        })
        )
    }

    /**
     * Private method that binds to [PdfAnalyticsDataModel.bindToAnalytics]. This either prompts a [PdfAnalyticsResponse] with relevant analytics
     * data supplied, which results in a call to onEvent of the analytics from the dependency.
     *
     * If any errors are reported, this causes a callback warning to [PdfViewerCallback.onAnalyticsAttachedErrorOccurred].
     */
    @Throws(UnableToBindPdfAnalyticsClientException::class)
    private fun bindToPdfAnalytics(pdfReference: PdfReference) {
        // Each getIntentForShow call replaces the previous analytics subscription in _disposable.
        _analyticsDisposable?.let { _disposable.remove(it) }
        _disposable.add(
                _pdfAnalyticsDataModel
                        .bindToAnalytics(pdfReference)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            _viewerDependency.analytics.onEvent(
                                    response.eventData,
                                    response.pdfReference
                            )
                        }, {
                            // Asynchronous analytics failures take this path. A synchronous
                            // UnableToBindPdfAnalyticsClientException is caught in
                            // getIntentForShow instead.
                            _callback.onAnalyticsAttachedErrorOccurred(
                                    PdfAnalyticsErrorResponse.FailedToRegisterAnalytics(
                                            it,
                                            _viewerDependency.analytics
                                    )
                            )
                        })
                        .also { _analyticsDisposable = it }
        )
    }

    /**
     * Private method that builds the PdfActivityConfiguration used for the PdfSdkActivity. This disables all
     * edit-able/printing-related features to the user.
     */
    private fun getPdfConfig(): PdfActivityConfiguration {
        // The tablet flag comes from a boolean resource. Devices with it set get no thumbnail bar,
        // and all others get a floating one.
        val pdfBarMode = if (_ctx.resources.getBoolean(R.bool.isTablet)) {
            ThumbnailBarMode.THUMBNAIL_BAR_MODE_NONE
        } else {
            ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING
        }

        // Zoom is capped at 5 times, and the first page is always shown on its own, even in
        // two-page layouts.
        return PdfActivityConfiguration.Builder(_ctx)
                .maxZoomScale(5f)
                .firstPageAlwaysSingle(true)
                .disableAnnotationEditing()
                .disableAnnotationList()
                .disableBookmarkEditing()
                .disableBookmarkList()
                .disableSearch()
                .disableDocumentEditor()
                .disableFormEditing()
                .disablePrinting()
                .setEnabledShareFeatures(ShareFeatures.none())
                .hideSettingsMenu()
                .hideNavigationButtons()
                .disableCopyPaste()
                .disableOutline()
                .setThumbnailBarMode(pdfBarMode)
                .hidePageLabels()
                .title(_viewerDependency.title)
                .build()
    }

    @VisibleForTesting
    fun isValidPdfSaveLocation(pdfSaveLocation: File) : Boolean{
        // All three conditions must hold. A missing path, a regular file, or a read-only directory
        // each fails validation.
        return pdfSaveLocation.exists() && pdfSaveLocation.isDirectory && pdfSaveLocation.canWrite()
    }
}
