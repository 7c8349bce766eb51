/*
 * Sends analytics for the classic paper edition screen. On load, it builds a scope event from
 * fixed screen fields, the brand, the device class, the user id and the login state. It hands that
 * scope to the wrapped TrackingDelegate, whose members this class exposes through Kotlin interface
 * delegation. Each screen view then sends a Lorrovia event. Once a scope is present, it also sends
 * a Firebase screen info event carrying the new page view id.
 */
package nl.pellatix.edition.feature.edition.tracking

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.shortName
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.domain.trackWithoutScopeWith
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class EditionClassicPaperTrackingDelegateImpl(
    private val isTablet: Boolean,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val authRepository: AuthRepository,
    private val dpgBrand: DpgBrand,
    trackingDelegate: TrackingDelegate
) : EditionClassicPaperTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * The login state and user id are read once per call, so a later login or logout does not show
     * in the scope until this runs again.
     */
    override fun onClassicPaperLoaded() {
        setScope(createTrackingScope())
    }

    /**
     * Builds the scope without setting it. device_category is Tablet or Phone from isTablet, and
     * logged_in is yes or no.
     */
    fun createTrackingScope(): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "screen_name" to "edition",
            "app_environment" to "PlayStore",
            "brand_name" to dpgBrand.shortName(),
            "device_category" to if (isTablet) "Tablet" else "Phone",
            "gigya_id" to authRepository.getUserId(),
            "logged_in" to if (authenticationFlowHelper.isLoggedIn()) "yes" else "no",
            "platform_type" to "App",
            "page_type" to "Overview",
            "page_identifier" to "Classic"
        )
    }

    override fun trackScreenView(pageViewId: String) {
        // This event is sent before the scope check. onClassicPaperLoaded is the only place in
        // this class that calls setScope, so screen views before it send just this event.
        LorroviaTrackingEvent.ClassicPaper.trackWithoutScopeWith(this)
        // Without a scope only the Lorrovia event goes out. The page view id is updated first so
        // the screen event that follows uses the new id.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }
}
