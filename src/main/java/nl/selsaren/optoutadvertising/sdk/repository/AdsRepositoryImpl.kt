/*
 * Serves ads by delegating to the ads cache, passing it the API and the request inputs bundled as
 * AdRequestParameters. Rejections are kept in the rejections DAO. setRejections writes them there,
 * and each getAd reads the current value when it builds its parameters. A change therefore affects
 * only requests made afterwards.
 */
package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.data.RejectionsDao
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.network.AdsApi

class AdsRepositoryImpl(
    private val publisherId: String = OptOutAdvertising.publisherId,
    private val adsCache: AdsCache,
    private val adsApi: AdsApi,
    private val rejectionsDao: RejectionsDao
) : AdsRepository {
    @WorkerThread
    override suspend fun getAd(
        adSlot: AdSlot,
        deviceInfo: DeviceInfo,
        isGdprRequired: Boolean,
        tcfString: String,
        location: Location?,
        coroutineScope: CoroutineScope
    ): AdResponse? = adsCache.getAdResponse(
        adSlot,
        adsApi,
        AdRequestParameters(
            adSlot, deviceInfo, isGdprRequired, tcfString, location, rejectionsDao.rejections
        ),
        coroutineScope
    )


    override fun setRejections(rejections: Rejections) {
        rejectionsDao.rejections = rejections
    }
}
