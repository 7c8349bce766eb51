/*
 * Sends settings-screen analytics by forwarding all base tracking to the injected TrackingDelegate
 * and building events on top of it. Construction sets a fixed scope event that describes the
 * settings menu page. trackSettingsScreenView sets a new page-view id and sends screen info only
 * while scoped, and always sends the Lorrovia Settings event. Each click method sends one Firebase
 * menu_click event, typed header_menu or settings.
 */
package nl.pellatix.edition.settings.tracking

import java.util.UUID

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent

class SettingsTrackingDelegateImpl(
    private val trackingDelegate: TrackingDelegate
) : SettingsTrackingDelegate, TrackingDelegate by trackingDelegate {

    override fun trackSettingsScreenView() {
        // Each scoped view gets a new random page-view id, set before the screen info event is
        // tracked.
        if (isScoped()) {
            updatePageViewId(UUID.randomUUID().toString())
            getFirebaseScreenInfoEvent().trackWith(this)
        }

        LorroviaTrackingEvent.Settings.trackWith(this)
    }

    override fun trackMenuNavClickEvent() {
        FirebaseTrackingEvent(
            "event" to "menu_click",
            "type" to "header_menu",
            "text" to "service"
        ).trackWith(this)
    }

    override fun trackNewMenuClickEvent(menuItemTitle: String) {
        FirebaseTrackingEvent(
            "event" to "menu_click",
            "type" to "settings",
            "text" to menuItemTitle
        ).trackWith(this)
    }

    init {
        // This runs during construction, so the scope is in place before any tracking method can
        // be called.
        setScope(getScope())
    }

    private fun getScope(): FirebaseTrackingEvent =
        FirebaseTrackingEvent(
            "screen_name" to "menu instellingen",
            "page_type" to AnalyticsEventConst.PageType.Menu.key,
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
        )
}
