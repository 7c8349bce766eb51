package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newCnvTeaserClickEvent
import nl.pellatix.edition.domain.analytics.events.newSimplePageShownEvent

/**
 * The older mobile edition's events (written from their caller, viewmodel/eom EomViewModel) on the dispatcher it
 * injects, built by the older domain.analytics.AnalyticsDispatcher's factories of the same name
 * (events/AnalyticsEvents.kt).
 */
fun AnalyticsDispatcher.newCnvTeaserClickEvent() = trackOlderEvent { it.newCnvTeaserClickEvent() }

fun AnalyticsDispatcher.newSimplePageShownEvent(screenName: String) =
    trackOlderEvent { it.newSimplePageShownEvent(screenName) }
