/*
 * Adapts a lambda into an AnalyticsEvent, and createEventData just calls the stored function with
 * the given factory.
 */
package nl.pellatix.edition.domain.analytics.events

import nl.pellatix.edition.repositories.analytics.EventFactory

internal class BaseAnalyticsEvent(
    val createEvent: (EventFactory) -> PrimitiveBundle
) : AnalyticsEvent {

    override fun createEventData(eventFactory: EventFactory) = createEvent.invoke(eventFactory)
}
