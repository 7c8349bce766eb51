/*
 * Declares a tracker exposing a nullable user agent and a consent switch.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

interface CimTracker {
    val userAgent: String?
    fun updateConsent(cimTrackingConsent: Boolean)
}
