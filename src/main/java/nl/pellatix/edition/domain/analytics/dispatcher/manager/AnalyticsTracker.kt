package nl.pellatix.edition.domain.analytics.dispatcher.manager

import android.os.Bundle

/**
 * Where the older dispatcher sends its user properties and events (Firebase Analytics).
 */
interface AnalyticsTracker {
    fun setUserProperty(key: String, value: String)

    fun logEvent(key: String, data: Bundle?)
}
