package nl.pellatix.seduction.sdk

import android.app.Activity
import android.os.Bundle

/**
 * The content-blocker (paywall seduction) screens' link to the host app: the app opens the
 * subscription information, follows the blocker's navigation and tracks its analytics events.
 */
interface SeductionSdk {

    fun openSubscriptionInfo(from: Activity, subscriptionInfoActivityClass: Class<*>?)

    /** Where a button or link of the content blocker leads. */
    interface ContentBlockerNavigationHandler {
        fun handleAuthenticationFlow()

        fun handleSubscriptionFlow(url: String?)

        fun handleSubscriptionInfoFlow()

        fun handleWebPage(url: String?)
    }

    /** Receives the content blocker's analytics events, one bundle of parameters each. */
    interface ContentBlockerAnalytics {
        fun onEvent(eventData: Bundle)
    }
}
