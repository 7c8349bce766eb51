package nl.pellatix.edition.ui.marketingposition.analytics

import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate
import unnamed.newTemptationEvent

class TemptationAnalyticsDelegateImpl(
    private val analyticsDispatcher: AnalyticsDispatcher
) : TemptationAnalyticsDelegate {

    fun onEvent(bundle: Bundle) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Tracking Temptation event: \'$bundle\'.", null, TolbaakenLogLevel.Debug) }

        // mutableSetOf keeps insertion order, so temptation_view is tried before temptation_click,
        // and a lone key comes last.
        val eventNames = mutableSetOf("temptation_view", "temptation_click")
        // With a single key, that key is also a candidate event name
        if (bundle.size() == 1) eventNames.add(bundle.keySet().first())

        // Dispatch the event to the analytics dispatcher
        withEventDataKeys(eventNames, bundle) { name, metaData ->
            analyticsDispatcher.newTemptationEvent(name, metaData)
        }
    }

    /**
     * Invokes the block with the first event name whose value is a JSON string, or with the fallback name and the bundle itself
     */
    fun withEventDataKeys(
        eventNames: Set<String>,
        bundle: Bundle,
        fallbackName: String = "temptation_unknown",
        block: (eventName: String, bundle: Bundle) -> Unit
    ) {
        // A candidate key whose value is not a String is skipped; the loop moves on to the next
        // name.
        for (name in eventNames) {
            if (bundle.containsKey(name)) {
                val json = bundle.get(name) as? String ?: continue
                val data = try { jsonStringToBundle(json) } catch (e: Exception) { continue }
                block(name, data)
                return
            }
        }
        // Reached only when no candidate holds a JSON string, so the raw bundle goes out under the
        // fallback name.
        block(fallbackName, bundle)
    }

    /**
     * Convert the given json string to a bundle
     */
    fun jsonStringToBundle(jsonString: String): Bundle {
        // A JSON null parses to null and yields an empty bundle.
        return PageRenderingParser.mapAnyAnyAdapter
            .fromJson(jsonString)
            ?.toBundle() ?: Bundle()
    }

    /**
     * Converts each event map to a bundle and tracks it
     */
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<*, *>>) {
        // Each map is tracked separately, in array order; an empty array tracks nothing.
        analyticsEvent.map { it.toBundle() }.forEach(this::onEvent)
    }
}
