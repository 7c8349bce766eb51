package nl.pellatix.edition.push.ui.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.push.di.NotificationsModule
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.push.tracking.PushTrackingDelegate
import nl.pellatix.edition.push.tracking.PushTrackingDelegateImpl
import nl.pellatix.edition.push.ui.PushSettingsDelegate
import nl.pellatix.edition.push.ui.PushSettingsDelegateImpl
import nl.pellatix.edition.push.ui.sections.mappers.PushSettingsViewDataMapper

/**
 * Installed in the singleton component; it brings in the push [NotificationsModule] (repository,
 * BFF API, use cases) and provides what the push settings screens use.
 */
@Module(includes = [NotificationsModule::class])
@InstallIn(SingletonComponent::class)
interface PushSettingsModule {

    companion object {
        @Provides
        fun providePushSettingsViewDataMapper(brand: DpgBrand) = PushSettingsViewDataMapper(brand)

        /** Each screen gets its own delegate, so each tracks in its own scope. */
        @Provides
        fun providePushTrackingDelegate(trackingDelegate: TrackingDelegate): PushTrackingDelegate =
            PushTrackingDelegateImpl(trackingDelegate)

        @Provides
        fun providePushSettingsDelegate(
            updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
            hasPushNotificationsPermissionUseCase: HasPushNotificationsPermissionUseCase,
        ): PushSettingsDelegate = PushSettingsDelegateImpl(
            updatePushNotificationPermissionsUseCase,
            hasPushNotificationsPermissionUseCase,
        )
    }
}
