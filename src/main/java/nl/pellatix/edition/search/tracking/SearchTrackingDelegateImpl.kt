/*
 * Reports search analytics by forwarding every call to an injected TrackingDelegate, which it also
 * exposes itself through Kotlin interface delegation. On construction it sets a scope event naming
 * the search screen, page type and page identifier. A screen view updates the page view id and
 * sends a screen-info event only while scoped, and always sends the Lorrovia search event.
 */
package nl.pellatix.edition.search.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import javax.inject.Inject

class SearchTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate
) : SearchTrackingDelegate, TrackingDelegate by trackingDelegate {

    init {
        // Runs in the constructor, so the scope is set before any track method on this instance
        // can be called.
        setScope(scope = getScope())
    }

    override fun trackSearchScreenView(pageViewId: String) {
        // Only the page view id and screen-info event depend on a scope; the Lorrovia event is
        // sent regardless.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
        LorroviaTrackingEvent.Search.trackWith(this)
    }

    override fun trackNewSearchEvent(query: String) {
        FirebaseTrackingEvent("event" to "search", "query" to query).trackWith(this)
    }

    private fun getScope(): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "screen_name" to "search",
            "page_type" to AnalyticsEventConst.PageType.Search.key,
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
        )
    }
}
