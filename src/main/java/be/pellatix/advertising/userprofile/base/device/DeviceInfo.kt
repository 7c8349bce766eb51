/*
 * Gathers device identity for the user profile. Hardware facts come from DeviceHelper, the
 * advertising id from AdvertisingInfo, and the app set id from the client that
 * AppSetIdClientProvider supplies. The advertising id lookup blocks and must run on a worker
 * thread, and it returns the id only when tracking is not limited. appSetId suspends until the
 * Play services task settles.
 */
package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import androidx.annotation.WorkerThread

import be.pellatix.advertising.userprofile.base.Logger

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceInfo(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider(),
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {

    private var cachedLimitAdTrackingEnabled: Boolean? = null

    /**
     * This is read once at construction, while the other properties call their reader on each
     * access.
     */
    val os = deviceHelper.os()

    val systemVersion: String
        get() = deviceHelper.systemVersion()

    val model: String
        get() = deviceHelper.model()

    val manufacturer: String
        get() = deviceHelper.manufacturer()

    @WorkerThread
    fun advertisingId(context: Context): String {
        var id = ""

        try {
            advertisingInfo.fetch(context)
            // The flag this fetch just read replaces any cached value.
            cachedLimitAdTrackingEnabled = null
            // Because the cache was just cleared, this reads the freshly fetched flag.
            if (!isLimitAdTrackingEnabled()) {
                id = advertisingInfo.advertisingId.orEmpty()
            }
        } catch (exception: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
        } catch (exception: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
        } catch (exception: Exception) {
            // This catch-all follows the specific Play services cases, so no failure escapes and
            // the returned id stays empty.
            Logger.w("Something happened while trying to fetch the advertising id: ${exception.message}")
        }

        return id
    }

    // The value read after the latest fetch is kept until the next fetch
    @WorkerThread
    private fun isLimitAdTrackingEnabled(): Boolean {
        cachedLimitAdTrackingEnabled?.let {
            return it
        }

        return advertisingInfo.isLimitAdTrackingEnabled.also {
            cachedLimitAdTrackingEnabled = it
        }
    }

    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @WorkerThread
    suspend fun appSetId(context: Context): String = suspendCoroutine { cont ->
        appSetIdClientProvider
            .provide(context)
            .appSetIdInfo
            .apply {
                addOnSuccessListener { info ->
                    cont.resume(info.id)
                }
                // Cancellation and failure both resume with an empty string, so callers cannot
                // tell them apart from an empty id.
                addOnCanceledListener { cont.resume("") }
                addOnFailureListener { cont.resume("") }
            }
    }

    fun type(context: Context): String = deviceHelper.type(context)
}
