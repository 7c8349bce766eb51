/*
 * Gates an ad load on available memory. When the performance settings carry a memory threshold and
 * available memory is below it, a low-memory failure goes to the listener and the load is skipped.
 */
package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.model.MemoryInfo

class AdPerformanceAnalyzer(
    private val adPerformance: AdPerformance,
    private val memoryInfo: MemoryInfo = MemoryInfo()
) {

    fun ensureMemoryAvailabilityBeforeLoad(adContainerAdResponseListener: AdResponseListener, adLoading: () -> Unit) {
        val threshold = adPerformance.memoryThreshold
        if (threshold != null) {
            val memoryThreshold = threshold.toInt()
            // The comparison is strict: with a threshold of 200, an available value of 150 fails
            // and 200 loads. A null threshold skips the check entirely.
            if (memoryInfo.availableMemory < memoryThreshold) {
                adContainerAdResponseListener.onAdResponse(AdResponse.Failure.LowMemoryDetected(memoryInfo.toString()))
                return
            }
        }
        adLoading()
    }

    companion object Factory {
        @SuppressWarnings("LawOfDemeter")
        fun create(adPerformance: AdPerformance) = AdPerformanceAnalyzer(adPerformance)
    }
}
