package unnamed

import android.os.Bundle
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newPdfEvent

/**
 * The PDF viewer's own event (written from its caller, legacy/services/pdf PdfViewerRepositoryImpl), built by the
 * older domain.analytics factory newPdfEvent (its top-level keys copied) and sent through the dispatcher's trackEvent.
 */
fun newPdfEvent(dispatcher: AnalyticsDispatcher, eventName: String, bundleFromPdf: Bundle) =
    dispatcher.trackOlderEvent { it.newPdfEvent(eventName, bundleFromPdf) }
