/*
 * Connects the app to the PDF viewer library and fans the library's callbacks out to handlers
 * attached by callers. openPdf stores the requested issue date and asks the library for its
 * available PDF list. onAvailablePdfListRetrieved uses that stored date to pick a reference, then
 * either hands a show intent to the success handlers or starts a download whose progress and
 * errors reach the progress and error handlers. Page-change events from the viewer become
 * page-open tracking calls, using the article bundle JSON on disk, and are forwarded as analytics
 * events. openPdf must run before the list callback, since the two share editionIssueDate.
 */
package nl.pellatix.edition.legacy.services.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.Moshi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.pellatix.common.date.isLaterThanTomorrow
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.domain.cnv.pdf.data.enity.PdfCredentials
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvDownloadResponse
import nl.pellatix.domain.cnv.pdf.data.response.pdfprepare.CnvErrorResponse
import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager
import nl.pellatix.local.utils.FileUtil
import nl.pellatix.pdfviewer.lib.domain.api.IPdfViewer
import nl.pellatix.pdfviewer.lib.domain.model.PdfViewerDependency
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteErrorResponse
import nl.pellatix.pdfviewer.lib.domain.pdfintent.PdfReferenceNotPreparedException
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListErrorResponse
import nl.pellatix.pdfviewer.lib.domain.util.PublicationDateHelper
import nl.pellatix.pdfviewer.lib.presentation.api.PdfViewer
import unnamed.newPdfEvent

@Deprecated("")
internal class PdfViewerRepositoryImpl(
    private val applicationContext: Context,
    private val locale: Locale,
    private val trackingManager: TrackingManager,
    ) : PdfViewerRepository {

    /**
     * Each callback walks these lists in attach order, so a handler attached twice runs twice, and
     * one detach removes only its first occurrence.
     */
    private val progressHandlers: MutableList<(Boolean, Float) -> Unit> = mutableListOf()
    private val errorHandlers: MutableList<(PdfError) -> Unit> = mutableListOf()
    private val successHandlers: MutableList<(Intent) -> Unit> = mutableListOf()
    /**
     * Read from resources on first use; only the not-found error message uses it.
     */
    private val displayDateFormatStr by lazy {
        applicationContext.getString(R.string.date_format_display_default)
    }

    /**
     * Starts as the construction time; openPdf overwrites it and onAvailablePdfListRetrieved reads
     * it.
     */
    private var editionIssueDate: Date = Date()

    /**
     * pdfFilesDir is a getter with no backing field, so calling it here, before its declaration,
     * already yields the directory the viewer is given as its save location.
     */
    init {
        pdfFilesDir.mkdirs()
    }

    private val articleDataBundlePath: String by lazy {
        pdfFilesDir.absolutePath
    }

    /**
     * Built on first access; passing this as callback and analytics routes the library's results
     * back into the override methods of this class.
     */
    private val pdfViewer: IPdfViewer by lazy {
        PdfViewer(
            PdfViewerDependency(
                context = applicationContext,
                callback = this,
                analytics = this,
                endPoint = applicationContext.getString(R.string.pdf_viewer_endpoint),
                pdfSaveLocation = pdfFilesDir,
                title = applicationContext.getString(R.string.Android_app_name)
            )
        ).also {
            // Runs once, when the lazy value is first created.
            log(TolbaakenLogLevel.Debug) { it.getSdkInfo() }
        }
    }

    /*
    Directory in which the pdf viewer stores its files.
     */
    private val pdfFilesDir: File
        get() = File(applicationContext.filesDir, "pdf")

    /**
     * Tracks the given pages as page-open events.
     */
    private fun trackOnPageChangeEvent(pagesToTrack: IntRange, pdfReference: PdfReference) {
        // information about the articles on the pages is stored as JSON in the article bundle file of the pdf reference
        fun fromFile(path: String): ArticleDataBundle? =
            Moshi.Builder().build().adapter(ArticleDataBundle::class.java).fromJson(FileUtil.readFileToString(File(path)))

        log(TolbaakenLogLevel.Debug) { "onPageChangeEvent: pages: $pagesToTrack" }
        // A missing bundle file, or JSON that parses to null, leaves the whole call untracked.
        val path = pdfReference.articleBundleFile?.absolutePath
        path?.let { fromFile(it) }?.let {
            pagesToTrack.forEach { page ->
                // page numbers start at 1; pages below 1 or beyond the bundle's page count are skipped
                if(page >= 1 && page <= it.pages.size) {
                    log(TolbaakenLogLevel.Debug) { "onPageChangeEvent: page tracked: $page" }
                    // The bundle's page list is 0-based, so with pages 3..4 and a ten-page bundle,
                    // entries 2 and 3 supply the sections for pages 3 and 4.
                    trackingManager.cnv.cnvPageOpenEvent(it.publicationDate, it.pages[page - 1].section, page)
                }
            }
        }
    }

    override fun onDeleteErrorOccurred(errorResponse: PdfDeleteErrorResponse) {
        log(TolbaakenLogLevel.Debug) { "onDeleteErrorOccurred $errorResponse" }
    }

    override fun onListErrorOccurred(errorResponse: PdfListErrorResponse) {
        log(TolbaakenLogLevel.Debug, errorResponse.throwable) { "onListErrorOccurred $errorResponse" }
        // The library's list failure reaches error handlers as InvalidStatusOccurred wrapping its
        // throwable, and the progress indicator is then turned off.
        errorHandlers.forEach { it.invoke(PdfError(CnvErrorResponse.InvalidStatusOccurred(errorResponse.throwable))) }
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    override fun onPrepareErrorOccurred(errorResponse: CnvErrorResponse) {
        log(TolbaakenLogLevel.Debug) { "onPrepareErrorOccurred $errorResponse" }
        // Error handlers are told and the progress indicator is turned off.
        errorHandlers.forEach { it.invoke(PdfError(errorResponse)) }
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    /**
     * Only logged; no handler is told about article callback failures.
     */
    override fun onArticleCallbackErrorOccurred(throwable: Throwable) {
        log(TolbaakenLogLevel.Error, throwable) { "onArticleCallbackErrorOccurred" }
    }

    /**
     * Only logged; analytics attachment failures do not reach error handlers.
     */
    override fun onAnalyticsAttachedErrorOccurred(errorResponse: PdfAnalyticsErrorResponse) {
        log(TolbaakenLogLevel.Error, errorResponse.throwable) { "onAnalyticsAttachedErrorOccurred $errorResponse" }
    }

    override fun onPdfDownloadCancelled(pdfReference: PdfReference) {
        // A cancelled download resets progress but raises no error.
        log(TolbaakenLogLevel.Debug) { "onPdfDownloadCancelled $pdfReference" }
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    override fun onPdfsDeleted(pdfsDeletedList: List<PdfReference>, pdfsAvailableOnDiskList: List<PdfReference>) {
        log(TolbaakenLogLevel.Debug) { "onPdfsDeleted $pdfsDeletedList $pdfsAvailableOnDiskList" }
    }

    override fun onPdfPrepareUpdate(pdfReference: PdfReference, percentage: Float) {
        log(TolbaakenLogLevel.Debug) { "onPdfPrepareUpdate $pdfReference $percentage" }
        // Progress handlers get true with the library's percentage while preparation runs.
        progressHandlers.forEach { it.invoke(true, percentage) }
    }

    override fun openPdf(issueDate: Date) {
        // Must be stored before the request, because the list arrives later through
        // onAvailablePdfListRetrieved, which reads this date.
        editionIssueDate = issueDate
        pdfViewer.getAvailablePdfList()
        progressHandlers.forEach { it.invoke(true, 0f) }
    }

    override fun cancelDownload() {
        // Stops preparations in the library and resets progress without notifying error handlers.
        pdfViewer.cancelPdfPreparations()
        progressHandlers.forEach { it.invoke(false, 0f) }
    }

    /**
     * Attaches multiple handlers for each function in the PdfViewerRepository
     *
     * @param progressHandler a function accepting Boolean and Float returning Unit
     * @param errorHandler a function accepting PdfError returning Unit
     * @param successHandler a function accepting Intent returning Unit
     */
    override fun attachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    ) {
        // All three handlers are added together so that detachHandlers can remove them as a set.
        progressHandlers.add(progressHandler)
        errorHandlers.add(errorHandler)
        successHandlers.add(successHandler)
    }

    /**
     * Detaches the handlers for each function in the PdfViewerRepository
     *
     * @param progressHandler a function accepting Boolean and Float returning Unit
     * @param errorHandler a function accepting PdfError returning Unit
     * @param successHandler a function accepting Intent returning Unit
     */
    override fun detachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    ) {
        progressHandlers.remove(progressHandler)
        errorHandlers.remove(errorHandler)
        successHandlers.remove(successHandler)
    }

    override fun onAvailablePdfListRetrieved(pdfList: List<PdfReference>) {
        // The issue date is formatted in Amsterdam time: 23:30 UTC on the 1st becomes "…-02",
        // because Amsterdam is one or two hours ahead, and that string is matched against each
        // reference's publicationDate.
        val timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        dateFormat.timeZone = timeZone
        val editionDateToOpen = dateFormat.format(editionIssueDate)
        // Dates later than tomorrow are never looked up, so they fall through to the not-found
        // error, as does a date that no list entry matches.
        val pdfReference: PdfReference? = if (!editionIssueDate.isLaterThanTomorrow(timeZone)) {
            pdfList.firstOrNull {
                it.publicationDate == PublicationDateHelper.createPublicationDate(editionDateToOpen)
            }
        } else {
            null
        }

        if (pdfReference == null) {
            // This formatter uses the device's default time zone, not the Amsterdam zone used for
            // matching.
            val displayDate = SimpleDateFormat(displayDateFormatStr, locale).format(editionIssueDate)
            errorHandlers.forEach {
                val notFounMessage = applicationContext.getString(
                    R.string.Edition_PDF_notFoundAlert_message,
                    displayDate
                )
                it.invoke(
                    PdfError(
                        CnvErrorResponse.InvalidStatusOccurred(
                            RuntimeException(notFounMessage)
                        )
                    )
                )
            }
            progressHandlers.forEach { it.invoke(false, 0f) }
        } else {
            // An already prepared reference opens at once: the show intent goes to success
            // handlers after the viewer is given the article bundle path.
            try {
                val intent = pdfViewer.getIntentForShow(pdfReference)
                pdfViewer.setArticleDataBundlePath(pdfReference.articleBundleFile?.absolutePath)
                successHandlers.forEach { it.invoke(intent) }
            } catch (error: PdfReferenceNotPreparedException) {
                // A reference that is not yet prepared turns the indicator off, then a download
                // starts; each CnvDownloadResponse is routed to the matching callback in this
                // class, and every failure becomes a CnvErrorResponse passed to
                // onPrepareErrorOccurred.
                progressHandlers.forEach { it.invoke(false, 0f) }
                pdfViewer.preparePdf(pdfReference, PdfCredentials("xxx", "xxx")) {
                    when (it) {
                        is CnvDownloadResponse.Pdf -> onPdfPrepared(it.pdfReference)
                        is CnvDownloadResponse.Update -> onPdfPrepareUpdate(it.pdfReference, it.percentage)
                        is CnvDownloadResponse.DownloadCancelled -> onPdfDownloadCancelled(it.pdfReference)
                        is CnvDownloadResponse.FailedToUnzipError -> onPrepareErrorOccurred(CnvErrorResponse.UnzippingFailed(it.throwable, it.pdfReference))
                        is CnvDownloadResponse.FailedToDownloadError -> onPrepareErrorOccurred(CnvErrorResponse.DownloadFailed(it.throwable, it.pdfReference))
                        is CnvDownloadResponse.FailedToRemoveZipError -> onPrepareErrorOccurred(CnvErrorResponse.RemovalFailed(it.throwable, it.pdfReference))
                        is CnvDownloadResponse.NotEnoughDiskSpaceError -> onPrepareErrorOccurred(CnvErrorResponse.NotEnoughDiskSpace(it.throwable, it.pdfReference, it.diskSpaceRequired, it.diskSpaceAvailable))
                        is CnvDownloadResponse.InvalidStatusError -> onPrepareErrorOccurred(CnvErrorResponse.InvalidStatusOccurred(it.throwable))
                        is CnvDownloadResponse.ServerApiVersionMismatchError -> onPrepareErrorOccurred(CnvErrorResponse.ServerApiVersionMismatch(it.throwable, it.pdfReference, it.supportedSdkServerApiVersion))
                        is CnvDownloadResponse.UserUnauthorisedError -> onPrepareErrorOccurred(CnvErrorResponse.UserUnauthorisedError(it.throwable, it.pdfReference, it.pdfCredentials))
                        is CnvDownloadResponse.PaymentRequiredError -> onPrepareErrorOccurred(CnvErrorResponse.PaymentRequiredError(it.throwable, it.pdfReference, it.pdfCredentials))
                    }
                }
            }
        }
    }

    override fun onPdfPrepared(pdfReference: PdfReference) {
        // Success handlers get the show intent before the bundle path is set.
        successHandlers.forEach { it.invoke(pdfViewer.getIntentForShow((pdfReference))) }
        pdfViewer.setArticleDataBundlePath(pdfReference.articleBundleFile?.absolutePath)
        // Then every stored PDF except this one is deleted, so only the last prepared edition
        // stays on disk.
        pdfViewer.deleteAllPdfsAsideFromGivenList(listOf(pdfReference))
    }

    override fun onEvent(eventData: Bundle, pdfReference: PdfReference) {
        log(TolbaakenLogLevel.Debug) { "onEvent: $eventData $pdfReference" }

        // Determine which pages the user saw, based on the current and the target page.
        val pageIndex = eventData.getInt("page_index")
        // Bundle.getInt yields 0 for a missing key, which makes the first branch below reachable
        // with only the target key set.
        val targetPageIndex = eventData.getInt("target_page_index")
        log(TolbaakenLogLevel.Debug) { "onPageChangeEvent: current: $pageIndex; target: $targetPageIndex" }

        // Examples: 0→1 gives 1..1; 5→3 gives 3..4; 2→1 gives 1..1; 2→4 gives 4..5;
        // trackOnPageChangeEvent drops any page beyond the bundle's page count.
        val pagesSeenInclTarget = when {
            pageIndex==0 && targetPageIndex==1 -> 1..1
            targetPageIndex<pageIndex -> if (targetPageIndex>1) targetPageIndex..targetPageIndex + 1 else 1..1
            else -> targetPageIndex..targetPageIndex + 1
        }

        trackOnPageChangeEvent(pagesSeenInclTarget, pdfReference)

        // The "event" key names the analytics event and is removed first, so only the remaining
        // extras are passed on as its data.
        eventData.getString("event")?.let {
            eventData.remove("event")
            newPdfEvent(trackingManager.analyticsDispatcher, it, eventData)
        } ?: log(
            TolbaakenLogLevel.Error,
            IllegalArgumentException("The pdf library bundle did not contain the required key event")
        ) { }
    }

    private inline fun log(level: TolbaakenLogLevel, throwable: Throwable? = null, message: () -> Any?) {
        // With no logger configured, the call returns before the message lambda runs; being
        // inline, it also allocates no lambda object at each call site.
        val logger = Tolbaaken.logger ?: return
        Tolbaaken.log(logger, null, message(), throwable, level)
    }

    companion object
}
