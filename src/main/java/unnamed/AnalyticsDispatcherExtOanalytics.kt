package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

/**
 * The ad SDK's tracking events on the older dispatcher (written from its caller,
 * integration/AdvertisementHandler, which passes the dispatcher first): the event under its name with the
 * event's parameters, as the current dispatcher's temptationEvent builds them.
 */
fun temptationEvent(analyticsDispatcher: AnalyticsDispatcher, eventName: String, map: Map<*, *>) =
    analyticsDispatcher.trackEvent(
        PrimitiveBundle.of("event" to eventName)
            .apply { map.forEach { (key, value) -> putSanitized(key.toString(), value) } }
    )
