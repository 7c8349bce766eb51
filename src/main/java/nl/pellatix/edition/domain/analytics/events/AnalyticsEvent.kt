/*
 * Defines an analytics event as something that builds its PrimitiveBundle from a supplied
 * EventFactory.
 */
package nl.pellatix.edition.domain.analytics.events

import nl.pellatix.edition.repositories.analytics.EventFactory

interface AnalyticsEvent {

    fun createEventData(eventFactory: EventFactory): PrimitiveBundle

    companion object {
        const val EVENT_TYPE_CLICK: String = "clicks"
    }
}
