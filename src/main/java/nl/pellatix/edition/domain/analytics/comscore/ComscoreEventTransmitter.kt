/*
 * Custom tag for Google Tag Manager that forwards each event map to comScore as a view event and
 * logs it at debug level.
 */
package nl.pellatix.edition.domain.analytics.comscore

import androidx.annotation.Keep

import com.comscore.Analytics
import com.google.android.gms.tagmanager.CustomTagProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

@Keep
internal class ComscoreEventTransmitter : CustomTagProvider {

    override fun execute(events: Map<String, Any>) {
        try {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "send to comscore: $events", null, TolbaakenLogLevel.Debug)
            }

            // Every value is converted with its string template form into a new mutable map; for
            // example, an Int 42 becomes "42".
            val params = events.entries.associateTo(mutableMapOf()) { entry ->
                entry.key to "${entry.value}"
            }

            Analytics.notifyViewEvent(params)
        } catch (e: Exception) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, e.message, e, TolbaakenLogLevel.Error)
            }
            // The exception is logged first and then rethrown, so the tag manager caller still
            // sees the failure.
            throw e
        }
    }
}
