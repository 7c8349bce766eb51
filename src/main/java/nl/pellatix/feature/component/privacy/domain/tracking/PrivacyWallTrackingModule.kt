package nl.pellatix.feature.component.privacy.domain.tracking

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate

/**
 * The privacy wall's tracking delegate, one for each privacy wall view model.
 */
@Module
@InstallIn(ViewModelComponent::class)
interface PrivacyWallTrackingModule {
    companion object {
        @Provides
        fun providePrivacyWallTrackingDelegate(
            trackingDelegate: TrackingDelegate,
        ): PrivacyWallTrackingDelegate = PrivacyWallTrackingDelegateImpl(trackingDelegate)
    }
}
