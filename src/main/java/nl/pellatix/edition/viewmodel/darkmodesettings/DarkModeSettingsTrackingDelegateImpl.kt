/*
 * Reports dark mode settings analytics through a shared tracking delegate. Every TrackingDelegate
 * member is forwarded to the injected instance, so `setScope`, `isScoped` and `updatePageViewId`
 * act on that instance's state. The constructor registers the screen scope first. Screen views are
 * then sent only while that scope is active. Setting changes are sent unconditionally.
 */
package nl.pellatix.edition.viewmodel.darkmodesettings

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.trackWith
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.getFirebaseScreenInfoEvent

class DarkModeSettingsTrackingDelegateImpl(private val trackingDelegate: TrackingDelegate) :
    DarkModeSettingsTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * `scope` is a getter with no backing field, so reading it here, before its declaration,
     * already yields a fully built event.
     */
    init {
        setScope(scope)
    }

    override fun trackScreenViewEvent(pageViewId: String) {
        // Skips the screen event entirely when no scope is active on the wrapped delegate.
        if (isScoped()) {
            updatePageViewId(pageViewId)
            getFirebaseScreenInfoEvent().trackWith(this)
        }
    }

    /**
     * Sent without checking `isScoped`, so it goes out even when screen views are being
     * suppressed.
     */
    override fun trackDarkModeSettingEvent(darkModeSetting: String) {
        FirebaseTrackingEvent(
            "event" to "dark_mode_setting",
            "dark_mode_value" to darkModeSetting
        ).trackWith(this)
    }

    /**
     * Builds a fresh event object on every read instead of caching one.
     */
    val scope: FirebaseTrackingEvent
        get() = FirebaseTrackingEvent(
            "screen_name" to "settings Donkere modus",
            "page_type" to AnalyticsEventConst.PageType.Settings.key,
            "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key
        )
}
