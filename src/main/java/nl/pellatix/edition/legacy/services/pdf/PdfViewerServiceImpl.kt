/*
 * Connects the app to the PDF viewer library. openPdf stores the requested issue date and asks the
 * library for its PDF list. onAvailablePdfListRetrieved then picks the PDF whose publication date
 * matches that date, and either passes a show intent to the success handlers or starts preparing
 * the PDF first. Callers fill three handler lists with attachHandlers: progress handlers get a
 * busy flag and a percentage, error handlers get a PdfError, and success handlers get the intent.
 * editionIssueDate is shared between the two steps, so openPdf must run before the list result is
 * handled.
 */
package nl.pellatix.edition.legacy.services.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.logd
import com.q42.tolbaaken.loge

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newPdfEvent
import nl.pellatix.edition.domain.cnv.ArticleDataAd
import nl.pellatix.edition.domain.cnv.ArticleDataArticle
import nl.pellatix.edition.domain.cnv.ArticleDataAsset
import nl.pellatix.edition.domain.cnv.ArticleDataBodyWrapper
import nl.pellatix.edition.domain.cnv.ArticleDataBox
import nl.pellatix.edition.domain.cnv.ArticleDataElement
import nl.pellatix.edition.ui.cnv.CnvArticleDetailsActivity
import nl.pellatix.pdfviewer.lib.domain.api.IPdfViewer
import nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentials
import nl.pellatix.pdfviewer.lib.domain.model.PdfReference
import nl.pellatix.pdfviewer.lib.domain.model.PdfViewerDependency
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfintent.PdfReferenceNotPreparedException
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfprepare.PdfPreparationResponse
import nl.pellatix.pdfviewer.lib.domain.pdfprepare.PdfPrepareErrorResponse
import nl.pellatix.pdfviewer.lib.domain.util.PublicationDateHelper
import nl.pellatix.pdfviewer.lib.presentation.api.PdfViewer

/**
 * Holds an application context rather than an Activity, which is why activities started from here
 * need FLAG_ACTIVITY_NEW_TASK.
 */
class PdfViewerServiceImpl(
    private val applicationContext: Context,
    private val locale: Locale,
    private val analyticsDispatcher: AnalyticsDispatcher
) : PdfViewerService {

    /**
     * Lazy, so the resource string is read only when a not-found message has to be formatted.
     */
    private val displayDateFormatStr: String by lazy {
        applicationContext.getString(R.string.date_format_display_default)
    }

    /**
     * Set by openPdf and read by onAvailablePdfListRetrieved. It stays null until the first
     * openPdf call.
     */
    private var editionIssueDate: Date? = null
    /**
     * These are plain lists, so attaching the same handler twice makes it fire twice.
     * detachHandlers removes by equality, so callers must pass the same function objects they
     * attached.
     */
    private val progressHandlers: MutableList<(Boolean, Float) -> Unit> = mutableListOf()
    private val errorHandlers: MutableList<(PdfError) -> Unit> = mutableListOf()
    private val successHandlers: MutableList<(Intent) -> Unit> = mutableListOf()

    /**
     * Lazy, so the library is built on first use. The service passes itself twice into the
     * dependency, together with the same pdf directory that init creates.
     */
    private val pdfViewer: IPdfViewer by lazy {
        val apiEndPoint = applicationContext.getString(R.string.pdf_viewer_endpoint)
        val dependency = PdfViewerDependency(
            applicationContext,
            this,
            this,
            apiEndPoint,
            getPdfFilesDir(),
            applicationName = applicationContext.getString(R.string.Android_app_name)
        )
        val pdfViewer = PdfViewer(dependency)

        // Runs once, when the viewer is first created.
        logd { pdfViewer.sdkInfo }
        return@lazy pdfViewer
    }

    init {
        // To make sure the pdf dir already exists.
        val pdfDir = getPdfFilesDir()
        // The Boolean result is ignored, because an existing directory is fine.
        pdfDir.mkdirs()
    }

    override fun openPdf(issueDate: Date) {
        editionIssueDate = issueDate
        // The matching against editionIssueDate happens later, in onAvailablePdfListRetrieved.
        pdfViewer.getAvailablePdfList()
        // Each article the library delivers is copied field by field into the app's ArticleData
        // types and opened in the article details screen.
        pdfViewer.registerPdfArticleReceiverCallback { publicationDate, article ->

            val pdfViewerArticle = ArticleDataArticle(
                article.title,
                article.topTitle,
                article.location,
                article.author,
                article.intro,
                article.assets.map { ArticleDataAsset(it.caption, it.credit, it.fileName) },
                ArticleDataBodyWrapper(article.body.element.map { ArticleDataElement(it.text, it.type) }),
                article.boxes.map { ArticleDataBox(it.x, it.y, it.width, it.height) },
                article.ads.map { ArticleDataAd(it.fileName, it.id, it.width, it.height) }
            )

            val intent = CnvArticleDetailsActivity.createIntent(
                context = applicationContext,
                edition = "",
                publicationDate = publicationDate,
                articleData = pdfViewerArticle
            )
            // Needed because startActivity is called on the application context, not on an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        }
        // Progress starts at 0 and busy. Later updates or failures change it.
        progressHandlers.forEach { it.invoke(true, 0f) }
    }

    /**
     * Also drops the article callback that openPdf registered, and switches progress off.
     */
    override fun cancelDownload() {
        pdfViewer.cancelPdfPreparations()
        pdfViewer.unregisterPdfArticleReceiverCallback()
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    private fun getPdfFilesDir(): File {
        return File(applicationContext.filesDir, "pdf")
    }

    override fun attachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    ) {
        progressHandlers.add(progressHandler)
        errorHandlers.add(errorHandler)
        successHandlers.add(successHandler)
    }

    override fun detachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    ) {
        progressHandlers.remove(progressHandler)
        errorHandlers.remove(errorHandler)
        successHandlers.remove(successHandler)
    }

    /**
     * The issue date is formatted with the backend pattern, turned into a publication date by
     * PublicationDateHelper, and compared with each reference. The first equal reference wins.
     */
    override fun onAvailablePdfListRetrieved(pdfList: List<PdfReference>) {

        val dateFormatStrBackend = "yyyy-MM-dd"
        // The locale only changes how digits and calendar fields are rendered. The pattern itself
        // is fixed.
        val targetPubDateStr = SimpleDateFormat(dateFormatStrBackend, locale).format(editionIssueDate)

        // If no PDF matches, the error path below runs. A match continues to show or prepare.
        val foundPdf = pdfList.firstOrNull { pdf -> pdf.publicationDate == PublicationDateHelper.createPublicationDate(targetPubDateStr) }
        if (foundPdf == null) {
            // The user-facing message uses the display pattern from resources, not the backend
            // pattern.
            val localizedDateStr = SimpleDateFormat(displayDateFormatStr, locale).format(editionIssueDate)
            errorHandlers.forEach {
                it.invoke(
                    PdfError(
                        PdfPrepareErrorResponse.InvalidStatusOccurred(
                            RuntimeException(
                                applicationContext.getString(
                                    R.string.Edition_PDF_notFoundAlert_message,
                                    localizedDateStr
                                )
                            )
                        )
                    )
                )
            }
            // Turns off the indicator that openPdf switched on, since nothing will be downloaded.
            progressHandlers.forEach { it.invoke(false, 0f) }
        } else {
            try {
                // The library throws PdfReferenceNotPreparedException when the PDF is not ready to
                // show, which routes the flow into preparation.
                val intent = pdfViewer.getIntentForShow(foundPdf)
                successHandlers.forEach {
                    it.invoke(intent)
                }
            } catch (exception: PdfReferenceNotPreparedException) {
                // Progress is reset before preparing. Update responses switch it back on through
                // onPdfPrepareUpdate.
                progressHandlers.forEach { it.invoke(false, 0f) }
                // Each preparation response is forwarded to the matching callback method below.
                // Failure types are wrapped into the PdfPrepareErrorResponse variant with the same
                // fields.
                pdfViewer.preparePdf(foundPdf, PdfCredentials("xxx", "xxx")) { result ->
                    when (result) {
                        is PdfPreparationResponse.Pdf -> this.onPdfPrepared(result.pdfReference)
                        is PdfPreparationResponse.DownloadCancelled -> this.onPdfDownloadCancelled(result.pdfReference)
                        is PdfPreparationResponse.Update -> this.onPdfPrepareUpdate(result.pdfReference, result.percentage)
                        is PdfPreparationResponse.FailedToUnzipError -> this.onPrepareErrorOccurred(PdfPrepareErrorResponse.UnzippingFailed(result.throwable, result.pdfReference))
                        is PdfPreparationResponse.FailedToDownloadError -> this.onPrepareErrorOccurred(PdfPrepareErrorResponse.DownloadFailed(result.throwable, result.pdfReference))
                        is PdfPreparationResponse.FailedToRemoveZipError -> this.onPrepareErrorOccurred(PdfPrepareErrorResponse.RemovalFailed(result.throwable, result.pdfReference))
                        is PdfPreparationResponse.NotEnoughDiskSpaceError -> this.onPrepareErrorOccurred(PdfPrepareErrorResponse.NotEnoughDiskSpace(result.throwable, result.pdfReference, result.diskSpaceRequired, result.diskSpaceAvailable))
                        is PdfPreparationResponse.InvalidStatusError -> this.onPrepareErrorOccurred(PdfPrepareErrorResponse.InvalidStatusOccurred(result.throwable))
                    }
                }
            }
        }
    }

    /**
     * Unlike the failure paths, this does not call the progress handlers. Success handlers are
     * expected to take over the UI.
     */
    override fun onPdfPrepared(pdfReference: PdfReference) {
        successHandlers.forEach {
            it.invoke(pdfViewer.getIntentForShow(pdfReference))
        }
        // Keeps only the PDF just prepared and asks the library to delete every other one.
        pdfViewer.deleteAllPdfsAsideFromGivenList(listOf(pdfReference))
    }

    /**
     * Only logged. Handlers are not told, and progress is not touched.
     */
    override fun onDeleteErrorOccurred(errorResponse: PdfDeleteErrorResponse) {
        logd { "onDeleteErrorOccurred $errorResponse" }
    }

    override fun onListErrorOccurred(errorResponse: PdfListErrorResponse) {
        // When the response has no throwable, a RuntimeException built from the response text is
        // used, so handlers always receive an exception.
        val exception: Throwable? = errorResponse.throwable
        logd(throwable = exception) { "onListErrorOccurred $errorResponse" }
        errorHandlers.forEach {
            it.invoke(
                PdfError(
                    PdfPrepareErrorResponse.InvalidStatusOccurred(
                        exception ?: RuntimeException(errorResponse.toString())
                    )
                )
            )
        }
        // Clears the indicator that openPdf switched on, since the list could not be retrieved.
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    /**
     * Every update reports busy with the library's percentage.
     */
    override fun onPdfPrepareUpdate(pdfReference: PdfReference, percentage: Float) {
        logd { "onPdfPrepareUpdate $pdfReference $percentage" }
        progressHandlers.forEach {
            it.invoke(true, percentage)
        }
    }

    /**
     * Shared by every preparation failure type mapped above. Handlers are notified first, then
     * progress is turned off.
     */
    override fun onPrepareErrorOccurred(errorResponse: PdfPrepareErrorResponse) {
        logd { "onPrepareErrorOccurred $errorResponse" }
        errorHandlers.forEach {
            it.invoke(PdfError(errorResponse))
        }
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    override fun onPdfsDeleted(pdfsDeletedList: List<PdfReference>, pdfsAvailableOnDiskList: List<PdfReference>) {
        logd { "onPdfsDeleted $pdfsDeletedList $pdfsAvailableOnDiskList" }
    }

    override fun onAnalyticsAttachedErrorOccurred(errorResponse: PdfAnalyticsErrorResponse) {
        val exception: Throwable? = errorResponse.throwable
        loge(throwable = exception) { "onAnalyticsAttachedErrorOccurred $errorResponse" }
    }

    /**
     * Converts library analytics bundles into app analytics events.
     */
    override fun onEvent(eventData: Bundle, pdfReference: PdfReference) {
        logd { "onEvent $eventData $pdfReference" }
        val event = eventData.getString("event")
        if (event != null) {
            // The event name is removed so that only the remaining extras are passed on as event
            // parameters. Note that this changes the caller's Bundle.
            eventData.remove("event")
            newPdfEvent(analyticsDispatcher, event, eventData)
        } else {
            // A bundle without the key is logged as an error and dropped.
            loge(throwable = IllegalArgumentException("The pdf library bundle did not contain the required key event")) {}
        }
    }

    override fun onArticleCallbackErrorOccurred(throwable: Throwable) {
        loge(throwable = throwable) { "onAnalyticsAttachedErrorOccurred $throwable" }
    }

    /**
     * Resets progress only. No error is reported for a cancellation.
     */
    override fun onPdfDownloadCancelled(pdfReference: PdfReference) {
        logd { "onPdfDownloadCancelled $pdfReference" }
        progressHandlers.forEach {
            it.invoke(false, 0f)
        }
    }

    companion object {
    }
}
