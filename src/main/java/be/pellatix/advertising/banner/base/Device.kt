/*
 * Collects device facts for ad targeting: OS, build details, form factor, network type, density
 * bucket, carrier, ANDROID_ID, and the advertising id with its limit-ad-tracking flag. Most values
 * are read fresh from the Context given to each call. The two advertising values come from
 * AdvertisingInfo and are cached on the instance after a successful read. advertisingId checks
 * isLimitAdTrackingEnabled first and fetches the id only when tracking is not limited. Lookup
 * exceptions are logged and replaced by fallbacks: an empty id, or tracking treated as limited.
 */
package be.pellatix.advertising.banner.base

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

class Device(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo,
    private val buildInfoProvider: BuildInfoProvider = BuildInfoProvider()
) {
    val os = "ANDROID"
    /**
     * Null until advertisingId completes without an exception; after that, the stored value is
     * returned without asking Play services again, even when it is empty.
     */
    private var cachedAdvertisingId: String? = null
    /**
     * Null until a read succeeds; fallback values after failures are not stored, so the next call
     * retries.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null
    /**
     * Taken once from the JVM http.agent property, and empty when that property is unset.
     */
    private val userAgent = System.getProperty("http.agent") ?: ""
    val manufacturer: String
        get() = buildInfoProvider.manufacturer
    val systemVersion: String
        get() = buildInfoProvider.version
    val model: String
        get() = buildInfoProvider.model

    fun type(context: Context): String {
        // TV is checked before tablet, so a TV whose smallest width is 960 dp still reports tv.
        return if (isTv(context)) "tv" else if (isTablet(context)) "tablet" else "phone"
    }

    private fun isTablet(context: Context): Boolean {
        // A device whose shorter side is 600 dp or more is a tablet; 599 dp gives phone.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun advertisingId(context: Context): String {
        cachedAdvertisingId?.let { return it }
        var adId: String? = null
        return try {
            // If tracking is limited, or its lookup failed and fell back to true, adId stays null
            // and an empty id is cached for this instance.
            if (!isLimitAdTrackingEnabled(context)) {
                adId = advertisingInfo.getAdvertisingId(context)
            }
            cachedAdvertisingId = adId ?: ""
            cachedAdvertisingId!!
        } catch (ex: GooglePlayServicesNotAvailableException) {
            warn("Play services are not available. Could not get the advertising id.")
            ""
        } catch (ex: GooglePlayServicesRepairableException) {
            warn("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (ex: Exception) {
            warn("Something happened while trying to fetch the advertising id: ${ex.message}")
            ""
        }
    }

    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        cachedLimitAdTrackingEnabled?.let { return it }

        return try {
            cachedLimitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled(context)
            cachedLimitAdTrackingEnabled!!
        } catch (ex: GooglePlayServicesNotAvailableException) {
            warn("Play services are not available. Could not get is limit ad tracking enabled.")
            // A failure assumes tracking is limited, which keeps advertisingId from fetching the
            // id.
            true
        } catch (ex: GooglePlayServicesRepairableException) {
            warn("Play services are not installed/up-to-date/enabled. Could not get is limit ad tracking enabled.")
            true
        } catch (ex: Exception) {
            warn("Something happened while trying to fetch is limit ad tracking enabled: ${ex.message}")
            true
        }
    }

    fun carrierName(context: Context): String {
        val telephonyManager: TelephonyManager? =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Empty when the service is absent or reports no operator name.
        return telephonyManager?.networkOperatorName ?: ""
    }

    fun connectionType(context: Context): String {
        // Stays empty for unlisted mobile subtypes, other transports, and when there is no active
        // network.
        var types = ""
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        // Null when there is no active network, so neither branch matches and the final else logs
        // it.
        val type = info?.type

        if (type == ConnectivityManager.TYPE_WIFI) {
            types = "wifi"
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // info cannot be null here, since its type matched TYPE_MOBILE.
            when (info!!.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> types = "1xrtt"
                TelephonyManager.NETWORK_TYPE_CDMA -> types = "cdma"
                TelephonyManager.NETWORK_TYPE_EDGE -> types = "edge"
                TelephonyManager.NETWORK_TYPE_EHRPD -> types = "ehrpd"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> types = "evdo_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> types = "evdo_a"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> types = "evdo_b"
                TelephonyManager.NETWORK_TYPE_GPRS -> types = "gprs"
                TelephonyManager.NETWORK_TYPE_HSDPA -> types = "hsdpa"
                TelephonyManager.NETWORK_TYPE_HSPA -> types = "hspa"
                TelephonyManager.NETWORK_TYPE_HSPAP -> types = "hspap"
                TelephonyManager.NETWORK_TYPE_HSUPA -> types = "hsupa"
                TelephonyManager.NETWORK_TYPE_IDEN -> types = "iden"
                TelephonyManager.NETWORK_TYPE_LTE -> types = "lte"
                TelephonyManager.NETWORK_TYPE_UMTS -> types = "umts"
                else -> log("Unknown network type " + info.subtype)
            }
        } else {
            log("Unknown connectivity type " + info?.type)
        }
        return types
    }

    fun density(context: Context): String {
        // Buckets by lower bound: 2.625 falls in xhdpi, 1.3 in mdpi and 0.75 in ldpi.
        val density = context.resources.displayMetrics.density.toDouble()

        return if (density >= 4.0) {
            "xxxhdpi"
        } else if (density >= 3.0) {
            "xxhdpi"
        } else if (density >= 2.0) {
            "xhdpi"
        } else if (density >= 1.5) {
            "hdpi"
        } else if (density >= 1.0) {
            "mdpi"
        } else {
            "ldpi"
        }
    }

    fun deviceId(context: Context): String {
        // Returns the ANDROID_ID, or an empty string when it is absent
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return deviceId ?: ""
    }
}
