/*
 * Wraps static VWO SDK calls in an instance that callers can inject.
 */
package nl.pellatix.config.core.data.experiment.vwo

import com.vwo.mobile.VWO

class VwoDataSource {
    fun getVariationNameForTestKey(testKey: String) = VWO.getVariationNameForTestKey(testKey)

    fun trackConversion(eventName: String) = VWO.trackConversion(eventName)
}
