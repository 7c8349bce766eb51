/*
 * Supplies fixed device and SDK values, read once at construction. It also starts a background
 * fetch of the advertising id from init, so the id is null until that thread finishes.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import nl.selsaren.optoutadvertising.sdk.R

internal class DeviceDataCollectorImpl(val context: Context) : DeviceDataCollector {

    /**
     * Only the background thread sets this, so readers see null both before the fetch completes
     * and after it fails.
     */
    override var advertisingId: String? = null
        private set
    override val os: String = "android"
    override val osVersion: String = Build.VERSION.RELEASE
    override val sdkVersion: String = "1.6.7"
    override val deviceType: String = context.resources.getString(R.string.device_type)

    init {
        requestAdvertisingId()
    }

    // Fetches the advertising id off the main thread; failures leave it null.
    @Suppress("SwallowedException")
    private fun requestAdvertisingId() {
        Thread {
            try {
                // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch;
                // it arises when the ads identifier classes are missing at runtime.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (ignored: NoClassDefFoundError) {
            } catch (ignored: Exception) {
            }
        }.start()
    }
}
