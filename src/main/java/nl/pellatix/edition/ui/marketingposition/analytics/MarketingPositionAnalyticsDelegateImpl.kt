package nl.pellatix.edition.ui.marketingposition.analytics

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import unnamed.newTemptationEvent

class MarketingPositionAnalyticsDelegateImpl(
    val analyticsDispatcher: AnalyticsDispatcher,
) : MarketingPositionAnalyticsDelegate {

    /**
     * Each map is dispatched as its own event, so an empty array dispatches nothing.
     */
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<*, *>>) {
        analyticsEvent
            .map { it.toBundle() }
            .forEach { onEvent(it) }
    }

    // Tries to find the event data keys in the Bundle
    private fun onEvent(eventData: Bundle) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Tracking Temptation event: '$eventData'.", null, TolbaakenLogLevel.Debug)
        }

        // mutableSetOf keeps insertion order, so temptation_view is tried before temptation_click,
        // and a duplicate key is kept once.
        val dataKeys = mutableSetOf<String>().apply {
            add("temptation_view")
            add("temptation_click")

            // Only a single-key bundle adds its own key as a candidate; larger bundles can match
            // only the two fixed keys.
            if (eventData.size() == 1) {
                add(eventData.keySet().first())
            }
        }

        withEventDataKeys(dataKeys, eventData) { eventName, data ->
            analyticsDispatcher.newTemptationEvent(eventName, data)
        }
    }

    /**
     * Calls [handler] with the first of [keys] whose value is a JSON string, parsed into a Bundle.
     *
     * @param keys keys to look for.
     * @param eventData the event data to search.
     * @param unknownKey name passed with the whole event data when no key matches.
     * @param handler receives the event name and its data.
     */
    private fun withEventDataKeys(
        keys: Set<String>,
        eventData: Bundle,
        unknownKey: String = "temptation_unknown",
        handler: (String, Bundle) -> Unit,
    ) {
        for (key in keys) {
            if (eventData.containsKey(key)) {
                // A non-string value skips this key and the search moves on to the next one.
                val json = eventData.get(key) as? String ?: continue
                val data = try { json.jsonStringToBundle() } catch (e: Exception) { continue }
                handler(key, data)
                return
            }
        }
        // The fallback sends the raw bundle without JSON parsing.
        handler(unknownKey, eventData)
    }

    /**
     * A null parse result gives an empty Bundle.
     */
    private fun String.jsonStringToBundle(): Bundle =
        PageRenderingParser.mapAnyAnyAdapter.fromJson(this)?.toBundle() ?: Bundle()
}
