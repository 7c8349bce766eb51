package unnamed

import android.os.Bundle
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

/**
 * The PDF viewer's own event (written from its caller, legacy/services/pdf PdfViewerRepositoryImpl): the same
 * event as the older domain.analytics newPdfEvent, its top-level keys copied, sent through the dispatcher's
 * trackEvent.
 */
fun newPdfEvent(dispatcher: AnalyticsDispatcher, eventName: String, bundleFromPdf: Bundle) =
    dispatcher.trackEvent(PrimitiveBundle().apply {
        putString("event", eventName)
        bundleFromPdf.keySet().forEach { key ->
            putSanitized(key, bundleFromPdf.get(key))
        }
    })
