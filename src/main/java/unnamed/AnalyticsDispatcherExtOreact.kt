package unnamed

import com.facebook.react.bridge.ReadableMap

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newExternalAnalyticsEvent

/**
 * The older React Native routing module's click event (written from its caller, ui/shared/reactcomponent/route/
 * RoutingModule), built by the older domain.analytics.AnalyticsDispatcher's newExternalAnalyticsEvent
 * (a top bar click, an article click by page and grid position, or a live teaser click), sent through trackEvent.
 */
fun AnalyticsDispatcher.newExternalAnalyticsEvent(externalTrackingData: ReadableMap) =
    newExternalAnalyticsEvent(externalTrackingData.toHashMap())

/** The same events from the tracking data as a map (the older article screen's caller, viewmodel/ArticleDetailViewModel). */
@Suppress("UNCHECKED_CAST")
fun AnalyticsDispatcher.newExternalAnalyticsEvent(data: Map<String, Any?>) =
    trackOlderEvent { it.newExternalAnalyticsEvent(data as Map<String, Any>) }
