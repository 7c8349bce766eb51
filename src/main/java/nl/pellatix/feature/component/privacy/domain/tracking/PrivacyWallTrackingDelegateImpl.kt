/*
 * Maps the place where the privacy wall is shown to a Firebase tracking scope and sends
 * screen-view events through a wrapped TrackingDelegate, to which it also forwards all
 * TrackingDelegate members. setScope stores the screen name, page type and page identifier on the
 * wrapped delegate. trackScreenView acts only when isScoped() says a scope exists, so setScope
 * must run before any screen view is reported.
 */
package nl.pellatix.feature.component.privacy.domain.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreenContext

class PrivacyWallTrackingDelegateImpl(
    private val trackingDelegate: TrackingDelegate,
) : PrivacyWallTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun setScope(screenContext: PrivacyWallScreenContext) {
        // screen name and page type reported for each place the privacy wall is shown
        val pair = when (screenContext) {
            // Onboarding is reported under the screen name "welcome", and Settings under
            // "privacywall", each with its own page type.
            PrivacyWallScreenContext.Onboarding -> "welcome" to AnalyticsEventConst.PageType.Onboarding.key
            PrivacyWallScreenContext.Settings -> "privacywall" to AnalyticsEventConst.PageType.PrivacyWall.key
        }
        trackingDelegate.setScope(
            FirebaseTrackingEvent(
                "screen_name" to pair.first,
                "page_type" to pair.second,
                "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
            )
        )
    }

    override fun trackScreenView(pageViewId: String) {
        // Without an earlier setScope this does nothing: the page view id is not updated and no
        // event is sent.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            // Passing this object works because its TrackingDelegate members forward to the
            // wrapped delegate, which holds the scope set above.
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }
}
