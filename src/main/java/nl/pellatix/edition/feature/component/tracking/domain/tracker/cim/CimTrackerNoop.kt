/*
 * Inert tracker: the user agent is always null and consent changes are ignored.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.cim

class CimTrackerNoop : CimTracker {

    override val userAgent: String?
        get() = null

    override fun updateConsent(cimTrackingConsent: Boolean) {
        // do nothing
    }

}
