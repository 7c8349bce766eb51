/*
 * Implements SeductionSdk by opening subscription info as a new activity of the given class,
 * started from the calling activity.
 */
package nl.pellatix.edition.legacy

import android.app.Activity
import android.content.Intent

import nl.pellatix.seduction.data.network.parsers.ContentBlockerResponseParser
import nl.pellatix.seduction.sdk.SeductionSdk

class PellatixSeductionSdk(
    responseParser: ContentBlockerResponseParser
) : SeductionSdk {

    override fun openSubscriptionInfo(from: Activity, subscriptionInfoActivityClass: Class<*>?) {
        from.startActivity(Intent(from, subscriptionInfoActivityClass))
    }
}
