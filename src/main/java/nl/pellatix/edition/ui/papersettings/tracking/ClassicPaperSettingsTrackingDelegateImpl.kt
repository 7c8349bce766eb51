/*
 * Records screen views by passing all TrackingDelegate calls through to the wrapped delegate and
 * adding one screen-view method on top. Construction sets a fixed scope event once. Each later
 * trackScreenView call updates the page view id and then sends a screen-info event through that
 * same delegate.
 */
package nl.pellatix.edition.ui.papersettings.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent

class ClassicPaperSettingsTrackingDelegateImpl(
    private val trackingDelegate: TrackingDelegate,
) : ClassicPaperSettingsTrackingDelegate,
    TrackingDelegate by trackingDelegate {

    init {
        // The scope getter has no backing field, so reading it here, above its declaration, still
        // builds a fresh event.
        setScope(scope)
    }

    override fun trackScreenView(pageViewId: String) {
        // Does nothing unless the delegate reports that a scope is set.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            // The id is updated first so the event sent here carries it.
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    private val scope get() = FirebaseTrackingEvent(
        "screen_name" to "settings Digitale krant",
        "page_type" to AnalyticsEventConst.PageType.Settings.key,
        "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
    )
}
