/*
 * Turns an optional performance config into an AdPerformance, converting the memory threshold to
 * Int and falling back to AdPerformance.defaultMemoryThreshold when the config or its value is
 * null.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.model.PerformanceConfig

class ConfigServiceAdPerformanceBuilder : Builder {

    fun build(config: PerformanceConfig?): AdPerformance {
        val memoryThreshold: Int? =
            config?.memoryThreshold?.toInt() ?: AdPerformance.defaultMemoryThreshold

        return AdPerformance(
            memoryThreshold = memoryThreshold
        )
    }
}
