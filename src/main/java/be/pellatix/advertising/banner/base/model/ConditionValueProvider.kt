/*
 * Supplies the container width; the factory backs it with the given AdContainer.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.view.AdContainer

interface ConditionValueProvider {
    val containerWidth: Int

    companion object Factory {
        fun create(adContainer: AdContainer): ConditionValueProvider {
            return ConditionValueProviderImpl(adContainer)
        }
    }
}
