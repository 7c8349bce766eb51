/*
 * Sends analytics for the digital paper edition screen and its teaser taps. onDigitalPaperLoaded
 * builds a scope from fixed screen fields, the brand, the device class, the user id, the login
 * state and the edition's tracking date and id. It sets that scope on the wrapped TrackingDelegate
 * that Kotlin delegation exposes. trackScreenView sends a Lorrovia event every time and, when
 * scoped, updates the page view id before sending the Firebase screen info event.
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
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperViewData
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class EditionDigitalPaperTrackingDelegateImpl(
    private val isTablet: Boolean,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val authRepository: AuthRepository,
    private val dpgBrand: DpgBrand,
    trackingDelegate: TrackingDelegate
) : EditionDigitalPaperTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun onDigitalPaperLoaded(digitalPaper: DigitalPaperViewData) {
        setScope(createTrackingScope(digitalPaper))
    }

    /**
     * edition_date and edition_id come from the loaded paper's trackingInfo, so each load call
     * builds a scope for that edition. The user and login fields are read at that moment.
     */
    fun createTrackingScope(data: DigitalPaperViewData): FirebaseTrackingEvent {
        return FirebaseTrackingEvent(
            "screen_name" to "edition",
            "app_environment" to "PlayStore",
            "brand_name" to dpgBrand.shortName(),
            "device_category" to if (isTablet) "Tablet" else "Phone",
            "gigya_id" to authRepository.getUserId(),
            "logged_in" to if (authenticationFlowHelper.isLoggedIn()) "yes" else "no",
            "platform_type" to "App",
            "page_type" to "Overview",
            "page_identifier" to "Digital",
            "edition_date" to data.trackingInfo.trackingDate,
            "edition_id" to data.trackingInfo.trackingId
        )
    }

    override fun trackScreenView(pageViewId: String) {
        LorroviaTrackingEvent.DigitalPaper.trackWithoutScopeWith(this)
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    override fun onTeaserClick(trackingData: Map<*, *>) {
        val event = FirebaseTrackingEvent("event" to "teaser_click")
        // Keys are turned into strings and values are kept as they are, so a map of 3 to x gives
        // the pair "3" to x, and a null key becomes "null". The pairs are spread into put's
        // varargs after the event field is set.
        event.put(*trackingData.map { (key, value) -> key.toString() to value }.toTypedArray())
        event.trackWith(this)
    }
}
