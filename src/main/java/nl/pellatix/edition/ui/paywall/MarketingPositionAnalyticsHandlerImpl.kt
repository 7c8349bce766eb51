package nl.pellatix.edition.ui.paywall

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newTemptationEvent
import nl.pellatix.edition.legacy.util.toBundle
import nl.pellatix.edition.push.data.moshi.PageRenderingParser

class MarketingPositionAnalyticsHandlerImpl(val analyticsDispatcher: AnalyticsDispatcher) :
    MarketingPositionAnalyticsDelegate {
    /**
     * Each map is turned into a Bundle and tracked as a separate event, in array order.
     */
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<*, *>>) {
        analyticsEvent.map {
            it.toBundle()
        }.forEach {
            onEvent(it)
        }
    }

    /**
     * A null parse result becomes an empty Bundle.
     */
    private fun jsonStringToBundle(string: String): Bundle =
        PageRenderingParser.mapAnyAnyAdapter.fromJson(string)?.toBundle()
            ?: Bundle()

    private fun withEventDataKeys(
        keys: Set<String>,
        eventData: Bundle,
        unknownKey: String = "temptation_unknown",
        handler: (String, Bundle) -> Unit,
    ) {
        // Keys are tried in set insertion order. The return leaves the whole method, so only the
        // first key holding a JSON string is reported, with that String parsed.
        keys.forEach {
            if (eventData.containsKey(it)) {
                val subData = eventData[it]
                if (subData is String) {
                    val data = try { jsonStringToBundle(subData) } catch (e: Exception) { return@forEach }
                    return handler(it, data)
                }
            }
        }

        // Reached only when no key holds a JSON string. The full event is then sent under unknownKey.
        handler(unknownKey, eventData)
    }

    private fun onEvent(eventData: Bundle) {
        Tolbaaken.log("Tracking Temptation event: '$eventData'.", level = TolbaakenLogLevel.Debug)

        // Example: {"temptation_click": "{...}"} is sent as temptation_click with the parsed inner
        // data.
        val keys = mutableSetOf("temptation_view", "temptation_click")

        // An event with a single entry is also looked up by its own key.
        if (eventData.size() == 1) {
            keys.add(eventData.keySet().first())
        }

        withEventDataKeys(keys, eventData) { key, data ->
            analyticsDispatcher.newTemptationEvent(key, data)
        }
    }
}
