/*
 * Implements AnalyticsTracker by handing user properties and events straight to a
 * FirebaseAnalytics instance, which defaults to the one obtained from the given context.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

@SuppressLint
class FirebaseAnalyticsTracker(
    private val context: Context,
    private val firebaseTracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
): AnalyticsTracker {

    override fun setUserProperty(key: String, value: String) {
        firebaseTracker.setUserProperty(key, value)
    }

    /**
     * A null data bundle is passed through unchanged.
     */
    override fun logEvent(key: String, data: Bundle?) {
        firebaseTracker.logEvent(key, data)
    }


}
