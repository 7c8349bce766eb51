package nl.pellatix.edition.legacy.services.pdf

import android.content.Context
import android.content.Intent
import java.util.Date
import java.util.Locale
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerAnalytics
import nl.pellatix.pdfviewer.lib.domain.api.PdfViewerCallback

/**
 * Represents a service for the pdf viewer.
 *
 * This service should be used for fetching from and managing the pdf viewer library.
 */
interface PdfViewerService : PdfViewerCallback, PdfViewerAnalytics {

    /**
     * Attaches handlers for [progressHandler], [errorHandler] and [successHandler].
     */
    fun attachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    )

    /**
     * Detaches handlers for [progressHandler], [errorHandler] and [successHandler].
     */
    fun detachHandlers(
        progressHandler: (Boolean, Float) -> Unit,
        errorHandler: (PdfError) -> Unit,
        successHandler: (Intent) -> Unit
    )

    /**
     * Open the pdf of the given [issueDate]
     */
    fun openPdf(issueDate: Date)

    /**
     * Cancels a current download.
     */
    fun cancelDownload()

    /**
     * The companion builds a PdfViewerServiceImpl from the given Context, in the default locale,
     * fetching the analytics dispatcher from that same Context. Because the interface extends
     * PdfViewerCallback and PdfViewerAnalytics, the object built here also receives the pdf viewer
     * library's callbacks and analytics events.
     */
    companion object :
        SingletonHolder<PdfViewerService, Context>({ context ->
            PdfViewerServiceImpl(
                context,
                Locale.getDefault(),
                AnalyticsDispatcher.getInstance(context)
            )
        })
}
