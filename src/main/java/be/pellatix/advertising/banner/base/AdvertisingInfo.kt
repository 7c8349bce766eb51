/*
 * Reads the device's advertising settings through Play services' AdvertisingIdClient, fetching a
 * new info object on every call and returning either the limit-ad-tracking flag or the advertising
 * id. Both calls can throw the declared Play services and I/O exceptions, which Device catches.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object AdvertisingInfo {
    @Throws(
        IOException::class,
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class
    )
    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return advertisingIdInfo.isLimitAdTrackingEnabled
    }

    @Throws(IOException::class, GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class)
    fun getAdvertisingId(context: Context): String? {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        // May be null; Device turns a null id into an empty string.
        return advertisingIdInfo.id
    }
}
