/*
 * Adapts the SDK analytics delegate to the dispatcher. Each list element is treated as a map from
 * event name to string data, and each map entry becomes one plain event.
 */
package nl.pellatix.edition.ui.auth

import net.pellatix.pipoidcsdk.service.AnalyticsDelegate

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newPlainEvent

class AnalyticsHandler(private val analyticsDispatcher: AnalyticsDispatcher) : AnalyticsDelegate {
    override fun onAnalyticsEvent(analyticsEvent: List<Any?>) {
        analyticsEvent.forEach {
            (it as Map<String, Map<String, String>>).entries.forEach {
                analyticsDispatcher.newPlainEvent(
                    eventName = it.key,
                    eventData = it.value
                )
            }
        }
    }
}
