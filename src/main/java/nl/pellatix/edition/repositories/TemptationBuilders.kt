/*
 * Chooses which TemptationWrapper serves a piece of content. getInstance collects the article,
 * legacy, mobile and tablet wrappers from their factories, reads the edition-on-mobile toggle and
 * the phone/tablet configuration, and bakes them into a TemptationBuildersImpl. Callers then pass
 * a block to withInstance or withInstanceSuspend, which hands it the chosen wrapper.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.featuretoggle.isFeatureToggled

interface TemptationBuilders {
    companion object {
        /**
         * Each call builds a new TemptationBuildersImpl, while the wrappers inside it come from
         * each factory's getInstance.
         */
        fun getInstance(context: Context): TemptationBuilders {
            val articleSingleton = ArticleLevelTemptationFactory.getInstance(context)
            val legacyEditionSingleton = LegacyEditionTemptationFactory.getInstance(context)
            val mobileEditionSingleton = MobileEditionLevelTemptationFactory.getInstance(context)
            val tabletEditionSingleton = TabletEditionLevelTemptationFactory.getInstance(context)

            // The toggle and device configuration are read once here, so a later toggle change
            // does not affect an instance already built.
            val isEomMobileConfig = isFeatureToggled("use_edition_on_mobile")

            // phone -> false, tablet -> true
            val isTabletConfig = AppFeatureProvider.getInstance(context).conditional(false, true)

            return TemptationBuildersImpl(
                articleSingleton = articleSingleton,
                legacyEditionSingleton = legacyEditionSingleton,
                mobileEditionSingleton = mobileEditionSingleton,
                tabletEditionSingleton = tabletEditionSingleton,
                isTabletConfig = isTabletConfig,
                eomEnabled = isEomMobileConfig
            )
        }
    }

    /**
     * Runs block with the wrapper matching isEditionContent and returns the block's result.
     */
    fun <T> withInstance(isEditionContent: Boolean, block: (TemptationWrapper) -> T): T

    /**
     * Same selection as withInstance, for a suspending block.
     */
    suspend fun <T> withInstanceSuspend(
        isEditionContent: Boolean,
        block: suspend (TemptationWrapper) -> T
    ): T
}
