/*
 * Reports an AdContainer's width in dp to ConditionValueProvider callers.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.view.AdContainer

internal class ConditionValueProviderImpl(
    private val adContainer: AdContainer
) : ConditionValueProvider {
    /**
     * The width is read again on each access, not cached.
     */
    override val containerWidth: Int
        get() = adContainer.widthDp
}
