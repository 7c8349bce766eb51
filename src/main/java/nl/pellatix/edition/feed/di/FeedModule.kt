/*
 * Hilt module supplying two feed dependencies: the tracking delegate interface bound to its
 * implementation, and a premium label mapper built for the injected brand.
 */
package nl.pellatix.edition.feed.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Provides
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.feed.tracking.FeedTrackingDelegateImpl
import nl.pellatix.edition.feed.tracking.FeedTrackingDelegate

/**
 * Installed in the singleton component; binds the feed's tracking delegate.
 */
@Module
@InstallIn(SingletonComponent::class)
interface FeedModule {
    @Binds
    fun bindFeedTrackingDelegate(impl: FeedTrackingDelegateImpl): FeedTrackingDelegate

    companion object {
        /**
         * Unscoped, so each injection point gets a new mapper for the current DpgBrand binding.
         */
        @Provides
        fun providePremiumLabelViewDataMapper(brand: DpgBrand) = PremiumLabelViewDataMapper(brand)

    }
}
