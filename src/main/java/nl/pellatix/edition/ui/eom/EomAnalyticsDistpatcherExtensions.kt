/*
 * Records an EOM article view through trackEomArticleViewEvent, passing its arguments on
 * unchanged, with CLICK as the interaction type for an opened article and SWIPE for one reached by
 * swiping.
 */
package nl.pellatix.edition.ui.eom

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.trackEomArticleViewEvent

fun AnalyticsDispatcher.trackEomArticleOpen(title: String, articleTrackingData: Map<*, *>?, gridClickTrackingData: Map<String, Any>) {
    trackEomArticleViewEvent(title, articleTrackingData, gridClickTrackingData, EomInteractionType.CLICK)
}

fun AnalyticsDispatcher.trackEomArticleSwipe(title: String, articleTrackingData: Map<*, *>?, gridClickTrackingData: Map<String, Any>) {
    trackEomArticleViewEvent(title, articleTrackingData, gridClickTrackingData, EomInteractionType.SWIPE)
}
