package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.events.AnalyticsEvent
import nl.pellatix.edition.repositories.analytics.EventFactory
import nl.pellatix.edition.repositories.analytics.EventFactoryImpl
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher as OlderAnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.PrimitiveBundle as OlderPrimitiveBundle

/**
 * Sends on this dispatcher an event of the older domain.analytics.AnalyticsDispatcher's factories
 * (events/AnalyticsEvents.kt), so the events of the same name here are built by those factories: [send] calls
 * one on an older dispatcher that hands the event's fields, after [fields], to this dispatcher's trackEvent.
 */
internal fun AnalyticsDispatcher.trackOlderEvent(
    vararg fields: Pair<String, String>,
    send: (OlderAnalyticsDispatcher) -> Unit,
) = send(object : OlderAnalyticsDispatcher {
    override fun trackEvent(event: AnalyticsEvent) {
        val olderFields = event.createEventData(OlderEventFields()).dataMap()
        this@trackOlderEvent.trackEvent(PrimitiveBundle().apply {
            putStrings(*fields)
            olderFields.forEach { (key, value) -> putSanitized(key, value) }
        })
    }
})

/**
 * The older factory, less the common properties it starts each bundle with (this dispatcher's tracker adds its
 * own): the event's fields only, its dates in the older factory's format.
 */
private class OlderEventFields :
    EventFactory by EventFactoryImpl(appEnvironmentName = "", appBuildType = "", brandName = "") {
    override fun newEventBundle() = OlderPrimitiveBundle()
}
