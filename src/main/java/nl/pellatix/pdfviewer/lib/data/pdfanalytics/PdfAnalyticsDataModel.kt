/*
 * Registers itself as a PSPDFKit analytics client and turns page change events into screen-info
 * bundles, which it publishes on a shared subject. bindToAnalytics must run first: it stores the
 * PDF reference that every published response carries, registers the client and returns the
 * subject for subscribing. onEvent converts the zero-based page indexes to one-based numbers and
 * passes them to onPageChange. onPageChange builds a bundle with a screen name that includes a
 * Dutch date, then emits it together with the stored reference.
 */
package nl.pellatix.pdfviewer.lib.data.pdfanalytics

import android.os.Bundle

import com.pspdfkit.PSPDFKit
import com.pspdfkit.analytics.AnalyticsClient
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.pdfviewer.lib.DEPRECATED_ARCHIVE_WARNING
import nl.pellatix.pdfviewer.lib.domain.model.exceptions.UnableToBindPdfAnalyticsClientException
import nl.pellatix.pdfviewer.lib.domain.pdfanalytics.PdfAnalyticsResponse

@Deprecated(
    DEPRECATED_ARCHIVE_WARNING
)
class PdfAnalyticsDataModel(private val _analyticsSubject: PublishSubject<PdfAnalyticsResponse>) :
    AnalyticsClient {

    private lateinit var _pdfReference: PdfReference

    override fun onEvent(eventName: String, params: Bundle?) {

        try {
            when (eventName) {
                "change_page" -> {
                    // Both indexes arrive zero-based and are shifted to one-based, so a page_index
                    // of 0 becomes page 1.
                    val pageIndex = params?.get("page_index") as Int + 1
                    val targetPage = params.get("target_page_index") as Int + 1
                    onPageChange(pageIndex, targetPage)
                }
            }
        } catch (ex: UninitializedPropertyAccessException) {
            // Reached when an event arrives before bindToAnalytics has set _pdfReference; the
            // event is logged and nothing is published.
            tolbaaken {
                log(
                    ex.message,
                    throwable = ex,
                    level = TolbaakenLogLevel.Error
                )
            }
        }
    }

    fun onPageChange(curPage: Int, targetPage: Int) {

        // Formats today as weekday, day and month name in Dutch, for example "maandag 3 maart",
        // which the next line turns into "Maandag 3 maart".
        val date = SimpleDateFormat("EEEE d MMMM", Locale("nl"))
            .format(Date())
        // Capitalize the weekday name, which the Dutch locale formats in lower case
        val formattedDate = date.replaceBefore(" ", date.substringBefore(" ").replaceFirstChar { it.uppercase() })
        tolbaaken {
            log("date = $formattedDate")
        }

        val bundle = Bundle().apply {
            putInt("page_index", curPage)
            putInt("target_page_index", targetPage)
            // Combines the date and the one-based target page, for example "PDF/Maandag 3
            // maart/Pagina 5".
            putString(AnalyticsKeys.SCREEN_NAME.keyName, "PDF/${formattedDate}/Pagina $targetPage")
            putString(AnalyticsKeys.EVENT.keyName, "screen_info")
            putBundle(
                AnalyticsKeys.PAGE.keyName,
                Bundle().apply {
                    putString(AnalyticsKeys.PAGE_TYPE.keyName, "PDF")
                }
            )
        }

        tolbaaken {
            log("Analyticsbundle: $bundle")
        }

        // A PublishSubject keeps no history, so only subscribers already attached receive this
        // response.
        _analyticsSubject.onNext(PdfAnalyticsResponse(bundle, _pdfReference))
    }

    @Throws(UnableToBindPdfAnalyticsClientException::class)
    fun bindToAnalytics(pdfReference: PdfReference): Observable<PdfAnalyticsResponse> {
        // Stored before registering so that the first event already finds a reference; a second
        // call replaces it for later events.
        _pdfReference = pdfReference
        try {
            // An AssertionError from registration is wrapped in the declared exception, so callers
            // catch a single type.
            PSPDFKit.addAnalyticsClient(this)
        } catch (ex: AssertionError) {
            throw UnableToBindPdfAnalyticsClientException(ex)
        }
        return _analyticsSubject
    }

    companion object

    private enum class AnalyticsKeys (val keyName: String) {
        SCREEN_NAME("screen_name"),
        EVENT("event"),
        PAGE("page"),
        PAGE_TYPE("type")
    }
}
