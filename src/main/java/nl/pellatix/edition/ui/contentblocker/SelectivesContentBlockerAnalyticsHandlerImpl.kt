/*
 * Passes each analytics Bundle from the Seduction SDK to the AnalyticsDispatcher as a Seduction
 * event, named by the Bundle's "event" string.
 */
package nl.pellatix.edition.ui.contentblocker

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newSeductionEvent

/**
 * Middleware to translate events from the Seduction SDK to an [AnalyticsDispatcher] instance,
 * which actually treats events.
 */
class SelectivesContentBlockerAnalyticsHandlerImpl(
    private val analyticsDispatcher: AnalyticsDispatcher
) : SelectivesContentBlockerAnalyticsHandler {

    override fun onEvent(eventData: Bundle) {

        Tolbaaken.debug("Tracking Seduction event: '$eventData'.")

        // A Bundle without an "event" string is logged as an error and dropped, so nothing is
        // dispatched for it.
        val event = eventData.getString("event") ?: run {
            Tolbaaken.error(null, IllegalStateException("key event missing in eventData"))
            return
        }

        analyticsDispatcher.newSeductionEvent(event, eventData)
    }
}
