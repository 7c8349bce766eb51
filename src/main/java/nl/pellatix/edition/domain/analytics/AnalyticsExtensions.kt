package nl.pellatix.edition.domain.analytics

import nl.pellatix.edition.domain.analytics.events.AnalyticsEvent

/**
 * Lets an event send itself: event.track(dispatcher) is the same as dispatcher.trackEvent(event).
 */
fun AnalyticsEvent.track(dispatcher: AnalyticsDispatcher){
    dispatcher.trackEvent(this)
}
