/*
 * Contract for sending tracking events and for passing the user's two consent flags to the sender.
 */
package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

interface AnalyticsDispatcher {
    fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean)
    fun track(data: TrackingEvent)
}
