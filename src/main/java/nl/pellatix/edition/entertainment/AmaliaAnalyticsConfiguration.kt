package nl.pellatix.edition.entertainment

import android.content.Context

/**
 * Setup utility to configure the Amalia analytics.
 */
object AmaliaAnalyticsConfiguration {

    fun setup(@Suppress("UNUSED_PARAMETER") context: Context) {
    }
}
