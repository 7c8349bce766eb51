package nl.pellatix.edition.feed.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Provides
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.push.ui.box.PushBoxDescriptionMapper
import nl.pellatix.edition.push.ui.box.PushBoxItemStateMapper
import nl.pellatix.edition.push.ui.box.PushBoxItemViewDataMapper
import nl.pellatix.edition.push.ui.box.PushBoxLinkViewDataMapper
import nl.pellatix.edition.push.ui.box.PushBoxTitleMapper
import nl.pellatix.edition.push.ui.box.PushBoxViewDataMapper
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
        @Provides
        fun providePremiumLabelViewDataMapper(brand: DpgBrand) = PremiumLabelViewDataMapper(brand)

        // The push box the feed shows between its tiles.
        @Provides
        fun providePushBoxViewDataMapper(brand: DpgBrand) = PushBoxViewDataMapper(
            brand = brand,
            pushBoxTitleMapper = PushBoxTitleMapper(brand),
            pushBoxDescriptionMapper = PushBoxDescriptionMapper(brand),
            pushBoxLinkViewDataMapper = PushBoxLinkViewDataMapper(brand),
            pushBoxItemViewDataMapper = PushBoxItemViewDataMapper(brand, PushBoxItemStateMapper(brand)),
        )
    }
}
