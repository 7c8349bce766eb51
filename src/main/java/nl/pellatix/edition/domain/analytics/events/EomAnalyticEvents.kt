/*
 * Sends a screen view event for an article opened from a grid. The article's tracking map and the
 * grid click's tracking map are flattened into the event bundle, next to fixed screen-info fields,
 * the derived screen name, the dark mode flag and the interaction type.
 */
package nl.pellatix.edition.domain.analytics.events

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.dispatcher.utils.TrackingUtils
import nl.pellatix.edition.ui.eom.EomInteractionType

fun AnalyticsDispatcher.trackEomArticleViewEvent(articleTitle: String, articleTrackingData: Map<*, *>?, gridClickTrackingData: Map<*, *>?, interactionType: EomInteractionType) {
    // Without article tracking data there is no content id or category for the screen name, so an
    // error is logged and no event is sent.
    if (articleTrackingData == null) {
        Tolbaaken.log(TolbaakenLogLevel.Error) { "Expecting trackingData key on articleTrackingData: $articleTrackingData" }
        return
    }
    trackSimpleEvent {
        PrimitiveBundle.newEventBundle().apply {
            putString("event", "screen_info")
            putString("page_type", AnalyticsEventConst.PageType.ARTICLE.key)
            copyFromMap(articleTrackingData)
            // gridClickTrackingData may be null; copyFromMap then adds nothing.
            copyFromMap(gridClickTrackingData)
            putString("screen_name", TrackingUtils.parseLiveScreenName(articleTitle, articleTrackingData))
            putString("dark_mode", isNightModeEnabled.toString())
            putString("interaction_type", interactionType.value)
        }
    }
}

// Flattens nested maps and bundles into underscore-prefixed keys.
private fun PrimitiveBundle.copyFromMap(data: Map<*, *>?, prefix: String? = null) {
    // Entries with a null key are skipped. With prefix "content", an entry id -> "42" becomes
    // content_id, and a map nested under section adds content_section_... keys. Recursion
    // continues until it reaches a value that is neither a map nor a bundle.
    data?.entries?.forEach { entry ->
        entry.key?.let { key ->
            val eventKey = prefix?.let { "${prefix}_${entry.key}" } ?: entry.key.toString()
            when (entry.value) {
                is Map<*, *> -> copyFromMap(entry.value as Map<*, *>, eventKey)
                is android.os.Bundle -> copyFromBundle(entry.value as android.os.Bundle, eventKey)
                else -> putSanitized(eventKey, entry.value)
            }
        }
    }
}

private fun PrimitiveBundle.copyFromBundle(data: android.os.Bundle, prefix: String? = null) {
    data.keySet().forEach { key ->
        key?.let { key ->
            val eventKey = prefix?.let { "${prefix}_$key" } ?: key
            // Bundle values are sorted the same way as map values, so maps and bundles can nest
            // inside each other.
            val value = data.get(key)
            when (value) {
                is Map<*, *> -> copyFromMap(value, eventKey)
                is android.os.Bundle -> copyFromBundle(value, eventKey)
                else -> putSanitized(eventKey, value)
            }
        }
    }
}
