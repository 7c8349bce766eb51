/*
 * Sends onboarding analytics through a wrapped TrackingDelegate, whose members this class also
 * exposes through Kotlin delegation. A caller first sets the welcome or login-info scope, then
 * calls trackScreenView, which sends nothing while no scope is set. Button clicks are sent with
 * trackWith. The finish event is sent with trackWithoutScopeWith.
 */
package nl.pellatix.edition.ui.onboarding.tracking

import java.util.UUID
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent

class OnboardingTrackingDelegateImpl(
    private val trackingDelegate: TrackingDelegate,
) : OnboardingTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * Each scoped call creates a fresh random page view id before sending the screen info event.
     * Repeated calls therefore count as separate page views.
     */
    override fun trackScreenView() {
        if (isScoped()) {
            val pageViewId = UUID.randomUUID().toString()
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    override fun setWelcomeScreenScope() {
        setScope(getScope(screenName = "welcome"))
    }

    override fun setLoginInfoScreenScope() {
        setScope(getScope(screenName = "login info screen"))
    }

    /**
     * Sent without the screen scope, since it marks the end of the whole flow rather than one
     * screen.
     */
    override fun trackOnboardingFinished() {
        FirebaseTrackingEvent(
            "event" to "onboarding",
            "onboarding_finished" to "finished",
        ).trackWithoutScopeWith(this)
    }

    /**
     * The screen name is written in directly and matches the name used by setLoginInfoScreenScope.
     */
    override fun onSkipLoginButtonClick() {
        FirebaseTrackingEvent(
            "event" to "skip_button",
            "screen_name" to "login info screen",
            "type" to "button"
        ).trackWith(this)
    }

    override fun onConfirmButtonClick() {
        FirebaseTrackingEvent(
            "event" to "understand_button",
            "screen_name" to "login info screen",
            "type" to "button"
        ).trackWith(this)
    }

    /**
     * Builds the scope payload. Only screen_name varies; the page type and identifier are always
     * the onboarding and default keys.
     */
    fun getScope(screenName: String): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "screen_name" to screenName,
            "page_type" to AnalyticsEventConst.PageType.Onboarding.key,
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
        )
    }
}
