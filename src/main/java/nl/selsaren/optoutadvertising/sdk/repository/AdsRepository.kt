package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.network.AdResponse

/**
 * getAd is meant for worker threads, and callers must handle a null AdResponse; rejections set
 * here apply only to later requests.
 */
interface AdsRepository {
    /**
     * Returns an ad response for the given ad slot.
     *
     * @see AdsRepositoryImpl
     */
    @WorkerThread
    suspend fun getAd(
        adSlot: AdSlot,
        deviceInfo: DeviceInfo,
        isGdprRequired: Boolean,
        tcfString: String,
        location: Location?,
        coroutineScope: CoroutineScope,
    ): AdResponse?

    /** Sets the rejections used for subsequent ad requests. */
    fun setRejections(rejections: Rejections)
}
