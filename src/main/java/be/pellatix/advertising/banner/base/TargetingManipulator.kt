/*
 * Produces the final targeting map from caller parameters and device mappings, giving the
 * implementation consent state and a Context.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

interface TargetingManipulator {
    fun manipulateTargetingMap(
        context: Context,
        consentsManager: ConsentsManager,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
    ): Map<String, String>
}
