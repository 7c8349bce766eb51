/*
 * Builds the screen_info tracking event, tagging it with the current page theme and how the user
 * navigated.
 */
package nl.pellatix.edition.feature.component.tracking.model.event

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.legacy.getPageTheme

/**
 * Navigation type defaults to Tap when the caller gives none.
 */
fun getFirebaseScreenInfoEvent(
    navigationType: AnalyticsEventConst.InteractionType = AnalyticsEventConst.InteractionType.Tap,
): FirebaseTrackingEvent {
    return FirebaseTrackingEvent(
        "event" to "screen_info",
        "page_theme" to getPageTheme(),
        "navigation_type" to navigationType.key,
    )
}
