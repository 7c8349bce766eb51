package unnamed

import com.facebook.react.bridge.ReadableMap
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

/**
 * The older React Native routing module's click event (written from its caller, ui/shared/reactcomponent/route/
 * RoutingModule): the same events as the older domain.analytics.AnalyticsDispatcher's newExternalAnalyticsEvent
 * (a top bar click, an article click by page and grid position, or a live teaser click), sent through trackEvent.
 */
fun AnalyticsDispatcher.newExternalAnalyticsEvent(externalTrackingData: ReadableMap) =
    newExternalAnalyticsEvent(externalTrackingData.toHashMap())

/** The same events from the tracking data as a map (the older article screen's caller, viewmodel/ArticleDetailViewModel). */
fun AnalyticsDispatcher.newExternalAnalyticsEvent(data: Map<String, Any?>) {
    when {
        data.containsKey("topBarValue") -> trackSimpleEvent {
            PrimitiveBundle.newEventBundle().apply {
                putString("event", "clicks")
                putString("top_navigation", data["topBarValue"] as String)
            }
        }

        data.containsKey("gridIndex") || data.containsKey("pageIndex") -> {
            val pageIndex = (data["pageIndex"] as? Double)?.toInt()
            val itemIndex = (data["gridIndex"] as? Double)?.toInt()
            if (pageIndex != null && itemIndex != null) trackSimpleEvent {
                PrimitiveBundle.newEventBundle().apply {
                    putString("event", "clicks")
                    putString("article", "home/pagina_${pageIndex + 1}/artikel_${itemIndex + 1}")
                }
            }
        }

        data.containsKey("page") && data.containsKey("position") -> trackSimpleEvent {
            PrimitiveBundle.newEventBundle().apply {
                putString("event", "clicks")
                putDouble("position", (data["position"] as? Number ?: -1.0).toDouble())
                putString("page", data["page"] as? String ?: "")
                putString("section_start", data["section"] as? String ?: "nvt")
                putString("teaser_type", data["teaserType"] as? String ?: "nvt")
            }
        }

        else -> Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "WebView needs topBarValue or (gridIndex and pageIndex) for analytics", null,
                TolbaakenLogLevel.Warn)
        }
    }
}
