/*
 * Builds the targeting map through the targeting manipulator and copies it onto an opt-out ad view
 * as custom parameters, removing any key whose value is null.
 */
package be.pellatix.advertising.optout

import be.pellatix.advertising.banner.base.DefaultTargetingManipulator
import be.pellatix.advertising.banner.base.TargetingManipulator
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import nl.selsaren.optoutadvertising.sdk.OptOutAdView

class DefaultOptOutCustomKeyWordsProcessor(
    internal val targetingManipulator: TargetingManipulator = DefaultTargetingManipulator()
) : OptOutCustomKeyWordsProcessor {

    override suspend fun process(view: OptOutAdView, config: OptOutAdConfig, manager: ConsentsManager) {
        val targetingMap = targetingManipulator.manipulateTargetingMap(
            view.context, manager, config.targeting, config.deviceTargetingMappings)
        targetingMap.forEach { (key, value) ->
            if (value == null) {
                view.removeCustomParam(key)
            } else {
                if (config.targetingArrayKeys.contains(key)) {
                    // For a key listed in targetingArrayKeys, a value such as "a,b" adds two
                    // parameters, "a" and "b", under the same key; split keeps empty parts and
                    // surrounding spaces.
                    value.split(',').forEach { splitValue ->
                        view.addCustomParam(key, splitValue)
                    }
                } else {
                    view.addCustomParam(key, value)
                }
            }
        }
    }
}
