/*
 * Sends the Sections menu's analytics events by forwarding everything else to an injected
 * TrackingDelegate through Kotlin class delegation. Construction installs a fixed scope event on
 * that delegate. Afterwards a screen view and a nav click each build an event and pass it to
 * trackWith with this object, so tracking goes through the wrapped delegate. A screen view's
 * Firebase part depends on the delegate reporting a scope, while its Lorrovia part does not.
 */
package nl.pellatix.edition.feature.sections.tracking

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent
import javax.inject.Inject

class SectionsTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate
) : SectionsTrackingDelegate, TrackingDelegate by trackingDelegate {

    init {
        // Runs once per instance, before any tracking call, so later events are sent with the
        // scope built by the private getScope below.
        setScope(getScope())
    }

    override fun trackSectionsScreenView(pageViewId: String) {
        // Only when the delegate is scoped is the page view id updated and the Firebase screen
        // info event sent; the update comes first so that event can carry the new id.
        if (trackingDelegate.isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
        // Sent on every screen view, even when the delegate is not scoped.
        LorroviaTrackingEvent.SectionsMenu.trackWith(this)
    }

    override fun trackSectionNavClick(sectionTitle: String) {
        // Each click sends one event whose "text" is the tapped section title exactly as given, so
        // an empty title is sent as an empty value.
        FirebaseTrackingEvent(
            "event" to "menu_click",
            "type" to "rubrieken",
            "text" to sectionTitle
        ).trackWith(this)
    }

    /**
     * Builds a new event on each call, with a fixed screen name and the Menu page type and Default
     * page identifier constants.
     */
    private fun getScope(): FirebaseTrackingEvent = FirebaseTrackingEvent(
        "screen_name" to "menu Rubrieken",
        "page_type" to AnalyticsEventConst.PageType.Menu.key,
        "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
    )
}
