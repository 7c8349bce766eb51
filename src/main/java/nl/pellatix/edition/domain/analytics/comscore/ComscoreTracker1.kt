/*
 * Starts Comscore analytics for one publisher, with secure transmission on and HTTP redirect
 * caching off. It first tries to read the device advertising id. Only when that works does it set
 * persistent labels for the site and an identifier value derived from the advertising id, and then
 * start the library.
 */
package nl.pellatix.edition.domain.analytics.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.domain.analytics.AnalyticsUtils

internal fun startComscore(
    comscorePublisherId: String,
    appContext: Context,
    comscoreNsSite: String
) {
    val publisherConfiguration = PublisherConfiguration.Builder()
        .publisherId(comscorePublisherId)
        .secureTransmission(true)
        .httpRedirectCaching(false)
        .build()

    // Any exception from the lookup yields null, so startup is skipped instead of failing.
    val advertisingId =
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            // The warning is only logged when a Tolbaaken logger is set; otherwise the failure
            // passes silently.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Error: your device has no advertising Id. Are you using an emulator?",
                    e,
                    TolbaakenLogLevel.Warn
                )
            }
            null
        }
    // Comscore is only started when an advertising id is available
    advertisingId?.let {
        Analytics.getConfiguration().apply {
            addClient(publisherConfiguration)
            setPersistentLabel("ns_site", comscoreNsSite)
            setPersistentLabel("nb_idfa", AnalyticsUtils.generateNBIdfaValue(it))
            // Called last so the publisher client and both persistent labels are already in the
            // configuration when tracking starts.
            Analytics.start(appContext)
        }
    }
}
