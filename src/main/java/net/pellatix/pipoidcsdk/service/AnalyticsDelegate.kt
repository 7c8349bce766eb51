package net.pellatix.pipoidcsdk.service

/**
 * Implement this delegate to receive analytic events from the SDK.
 */
interface AnalyticsDelegate {
    /**
     * A new analytic event has occurred.
     * @param analyticsEvent The analytic event
     */
    fun onAnalyticsEvent(analyticsEvent: List<Any?>)
}
