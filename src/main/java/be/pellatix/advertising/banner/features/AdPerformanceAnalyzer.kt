/*
 * Gates ad loading on free memory. When the performance settings carry a memory threshold and the
 * reported available memory is below it, the listener gets a low-memory failure instead of the
 * load running.
 */
package be.pellatix.advertising.banner.features

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.model.MemoryInfo

internal class AdPerformanceAnalyzer(
    private val adPerformance: AdPerformance,
    private val memoryInfo: MemoryInfo = MemoryInfo(),
) {

    fun ensureMemoryAvailabilityBeforeLoad(
        adContainerAdResponseListener: AdResponseListener,
        adLoading: () -> Unit,
    ) {
        // A null threshold skips the check, so adLoading runs without any memory comparison.
        val memoryToAcquire = adPerformance.memoryThreshold?.toInt()
        memoryToAcquire?.let { neededMemory ->
            if (memoryInfo.availableMemory < neededMemory) {
                adContainerAdResponseListener.onAdResponse(
                    AdResponse.Failure.LowMemoryDetected(memoryInfo.toString()),
                )
                // Returns before adLoading, so a failed check never starts the load.
                return
            }
        }
        adLoading()
    }

    companion object Factory {

        fun create(adPerformance: AdPerformance) =
            AdPerformanceAnalyzer(adPerformance)
    }
}
