/*
 * Reads an optional "memoryThreshold" Double from a possibly null map into an AdPerformance.
 * AdPerformance.defaultMemoryThreshold is used when the map or key is absent, when the value is
 * not a Double, or when doubleToInt yields null.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.doubleToInt
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.base.model.AdPerformance

class MapAdPerformanceBuilder {

    fun build(input: Map<String,Any>?) : AdPerformance{

        val memoryThreshold: Double? = if (input != null && input.containsKey("memoryThreshold")) {
            try {
                // A present key with a non-Double value, such as an Int 5, fails this cast, is
                // logged, and becomes null.
                input["memoryThreshold"] as Double?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'memoryThreshold': ${exception.message}")
                null
            }
        } else null
        return AdPerformance(
            memoryThreshold = memoryThreshold.doubleToInt() ?: AdPerformance.defaultMemoryThreshold
        )
    }

    companion object
}
