/*
 * Builds Firebase analytics events, each starting with an "event" key that names it. Some
 * functions only return a FirebaseTrackingEvent for the caller to send, while AnalyticsDispatcher
 * extensions and functions taking a dispatcher call track themselves. Map and Bundle variants copy
 * caller parameters in after the name via copyFromMap or copyFromBundle; the rest pass fixed
 * key/value pairs. No state is shared between calls.
 */
package unnamed

import android.os.Bundle
import nl.pellatix.data.datamodel.eom.TeaserTrackingInfo
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromBundle
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromMap

/**
 * Only builds the event; nothing is tracked until a caller passes the result to track.
 */
fun trackSearchButtonClickEvent() = FirebaseTrackingEvent(
    "event" to "menu_click",
    "text" to "Zoeken",
    "type" to "header_menu",
)

fun AnalyticsDispatcher.trackAmaliaSDK(eventKey: String, amaliaSdkParams: Map<*, *>) {
    track(FirebaseTrackingEvent("event" to eventKey).apply { copyFromMap(amaliaSdkParams) })
}

fun AnalyticsDispatcher.newPlainEvent(eventName: String, eventData: Map<*, *>) {
    track(
        FirebaseTrackingEvent("event" to eventName)
            .apply { copyFromMap(eventData) }
    )
}

fun newTeaserClickEvent(trackingData: Map<*, *>) =
    FirebaseTrackingEvent("event" to "teaser_click")
        .apply {
            // Keys go through toString, so a non-String key such as 5 is stored as "5" and a null
            // key as "null".
            trackingData.forEach { (key, value) -> put(key.toString() to value) }
        }

fun newLoadMoreButtonClickEvent(trackingData: Map<*, *>) =
    FirebaseTrackingEvent("event" to "load_more")
        .apply {
            // Builds the same way as the map-based newTeaserClickEvent, differing only in the
            // event name, and likewise returns the event without tracking it.
            trackingData.forEach { (key, value) -> put(key.toString() to value) }
        }

/**
 * Same shape as temptationEvent below, but the parameters come from a Bundle via copyFromBundle
 * instead of a map.
 */
fun AnalyticsDispatcher.newTemptationEvent(eventName: String, eventData: Bundle) {
    track(
        FirebaseTrackingEvent("event" to eventName)
            .apply { copyFromBundle(eventData) }
    )
}

fun AnalyticsDispatcher.temptationEvent(eventName: String, map: Map<*, *>) {
    track(
        FirebaseTrackingEvent("event" to eventName)
            .apply { copyFromMap(map) }
    )
}

/**
 * Same keys as newDossierEvent, but page_type is fixed to "other" instead of "dossier".
 */
fun AnalyticsDispatcher.newSimplePageShownEvent(screenName: String) {
    track(
        FirebaseTrackingEvent(
            "event" to "screen_info",
            "page_type" to "other",
            "screen_name" to screenName,
        )
    )
}

/**
 * The on and off events differ only in their action value.
 */
fun newGoalAlertToggleEvent(analyticsDispatcher: AnalyticsDispatcher, enabled: Boolean) {
    // For example, enabled = false sends event "push_settings", type "goal-alert", action "turn
    // off".
    analyticsDispatcher.track(
        FirebaseTrackingEvent(
            "event" to "push_settings",
            "type" to "goal-alert",
            "action" to if (enabled) "turn on" else "turn off",
        )
    )
}

/**
 * Shares event and type with the goal alert toggle; the selected team rides along under "team".
 */
fun newTeamSelectedEvent(analyticsDispatcher: AnalyticsDispatcher, teamName: String) {
    analyticsDispatcher.track(
        FirebaseTrackingEvent(
            "event" to "push_settings",
            "type" to "goal-alert",
            "action" to "select team",
            "team" to teamName,
        )
    )
}

/**
 * Identical to newTeamSelectedEvent except that the action is "deselect team".
 */
fun newTeamDeselectedEvent(analyticsDispatcher: AnalyticsDispatcher, teamName: String) {
    analyticsDispatcher.track(
        FirebaseTrackingEvent(
            "event" to "push_settings",
            "type" to "goal-alert",
            "action" to "deselect team",
            "team" to teamName,
        )
    )
}

/**
 * The older launcher's campaign event: the dpg_ query parameters of a deeplink, under the
 * current start's event name.
 */
fun AnalyticsDispatcher.newDpgCampaignDeeplinkEvent(campaignParameters: Map<String, String?>) {
    track(FirebaseTrackingEvent("event" to "dpg_campaign").apply { copyFromMap(campaignParameters) })
}

/**
 * The older launcher's web referrer event (authority and referrer chunks), under the current
 * start's event name.
 */
fun AnalyticsDispatcher.newDeeplinkReferrerEvent(referrerParameters: Map<String, String>) {
    track(FirebaseTrackingEvent("event" to "open_from_web").apply { copyFromMap(referrerParameters) })
}

fun newDossierEvent(analyticsDispatcher: AnalyticsDispatcher, dossier: String) {
    analyticsDispatcher.track(
        FirebaseTrackingEvent(
            "event" to "screen_info",
            "page_type" to "dossier",
            "screen_name" to dossier,
        )
    )
}

/**
 * Overload of the map-based newTeaserClickEvent; this one tracks immediately rather than returning
 * the event.
 */
fun newTeaserClickEvent(
    analyticsDispatcher: AnalyticsDispatcher,
    trackingInfo: TeaserTrackingInfo?,
    position: Int,
    screenName: String?,
    articleId: String?,
) {
    // A null trackingInfo leaves teaser_elements and teaser_title as null, and null screenName or
    // articleId values are passed through as null as well.
    analyticsDispatcher.track(
        FirebaseTrackingEvent(
            "event" to "teaser_click",
            "teaser_position" to position,
            "screen_name" to screenName,
            "article_id" to articleId,
            "teaser_elements" to trackingInfo?.elements,
            "teaser_title" to trackingInfo?.title,
        )
    )
}
