/*
 * Merges device-derived custom parameters into a copy of the targeting map. A
 * DeviceCustomParamsBuilder is made from the consents manager on each call to build them.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

class DefaultTargetingManipulator(
    private val deviceCustomParamsBuilderFactory: DeviceCustomParamsBuilder.Factory = DeviceCustomParamsBuilder.Factory
) : TargetingManipulator {
    override fun manipulateTargetingMap(
        context: Context,
        consentsManager: ConsentsManager,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
    ): Map<String, String> {
        // Working on a copy leaves the caller's map unchanged.
        val map = targetingParams.toMutableMap()
        val devicePayload = deviceCustomParamsBuilderFactory
            .create(consentsManager)
            .create(
                context,
                deviceTargetingMappings
            )

        // Device entries go in last, so they win on a shared key.
        map.putAll(devicePayload)

        return map
    }
}
