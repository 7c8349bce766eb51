/*
 * Adapts FirebaseAnalytics to the AnalyticsTracker interface by passing user properties and named
 * events straight through. By default it uses the FirebaseAnalytics instance obtained from the
 * given context.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker

class AnalyticsTrackerImpl(
        context: Context,
        private val firebaseTracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(
                context
        )
) : AnalyticsTracker {
    override fun setUserProperty(key: String, value: String) {
        firebaseTracker.setUserProperty(key, value)
    }

    override fun logEvent(key: String, data: Bundle?) {
        firebaseTracker.logEvent(key, data)
    }
}
