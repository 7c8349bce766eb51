/*
 * Reads the advertising id and limit-ad-tracking flag through a replaceable factory, which
 * defaults to the Play services lookup, and keeps both after fetch.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingInfo(val advertisingIdClientInfoFactory: (Context) -> AdvertisingIdClient.Info = AdvertisingIdClient::getAdvertisingIdInfo) {

    var advertisingId: String? = null

    /**
     * Stays true until a fetch runs, so an unfetched state counts as limited.
     */
    var isLimitAdTrackingEnabled = true

    fun fetch(context: Context) {
        val info = advertisingIdClientInfoFactory(context)
        isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled
        advertisingId = info.id
    }
}
