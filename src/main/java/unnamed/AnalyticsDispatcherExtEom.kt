package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

/**
 * The older mobile edition's events (written from their caller, viewmodel/eom EomViewModel) on the dispatcher it
 * injects, with the names and fields of the older domain.analytics.AnalyticsDispatcher's factories of the same
 * name (events/AnalyticsEvents.kt).
 */
fun AnalyticsDispatcher.newCnvTeaserClickEvent() =
    trackEvent(PrimitiveBundle().apply { putStrings("event" to "clicks", "teaser" to "cnv teaser") })

fun AnalyticsDispatcher.newSimplePageShownEvent(screenName: String) =
    trackEvent(PrimitiveBundle().apply {
        putStrings("event" to "screen_info", "page_type" to AnalyticsEventConst.PageType.OTHER.key, "screen_name" to screenName)
    })
