package com.pellatix.temptationsdk.domain

/**
 * Receives the analytics events of a [com.pellatix.temptationsdk.data.model.TemptationView]: one map a
 * event, keyed "temptation_view" when it is shown and "temptation_click" when an action is tapped.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: Array<Map<*, *>>)
}
