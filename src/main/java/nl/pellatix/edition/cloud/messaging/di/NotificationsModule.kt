/*
 * Hilt bindings for the cloud-messaging feature, installed once in the app-wide singleton graph.
 * The Firebase token source and the update-token source feed PushTokenRepositoryImpl, which
 * FirebasePushTokenTracker uses along with analytics and permission state. Separately, the
 * NotificationModelMapper and PushNotificationDispatcher feed CloudMessagesDispatcher, and the
 * dispatcher in turn uses the channel manager and NotificationBuilder. Inputs such as
 * UpdatePushTokenApi, DeeplinkDestinationConverter, DpgBrand and CoroutineScope must be bound
 * elsewhere in the graph. None of the methods carries a scope annotation, so Dagger builds a new
 * instance for each injection.
 */
package nl.pellatix.edition.cloud.messaging.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.repository.PushTokenRepositoryImpl
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.cloud.messaging.notifications.tracking.FirebasePushTokenTracker
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.cloud.messaging.mapper.NotificationModelMapper
import nl.pellatix.edition.cloud.messaging.notifications.CloudMessagesDispatcher
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationChannelManager
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcher
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcherImpl
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.network.api.push.UpdatePushTokenApi

@Module
@InstallIn(SingletonComponent::class)
abstract class NotificationsModule {

    companion object {
        /**
         * Returns the Firebase singleton, so many injections still share one underlying
         * installations object.
         */
        @Provides
        fun provideFirebaseInstallations(): FirebaseInstallations = FirebaseInstallations.getInstance()

        /**
         * FirebaseMessaging.getInstance() is resolved at injection time, and Coroutines.IO is
         * handed in as the data source's dispatcher.
         */
        @Provides
        fun provideFirebaseInstanceIdRepository(): FirebaseMessagingTokenDataSource = FirebaseMessagingTokenDataSource(
            Coroutines.IO,
            FirebaseMessaging.getInstance()
        )

        /**
         * The return type is inferred, so the binding key is UpdatePushTokenDataSource itself and
         * not an interface.
         */
        @Provides
        fun provideUpdatePushTokenRepository(updatePushTokenApi: UpdatePushTokenApi) = UpdatePushTokenDataSource(updatePushTokenApi)

        /**
         * Consumers ask for the PushTokenRepository interface, so the implementation can change
         * here without touching them.
         */
        @Provides
        fun providePushTokenRepository(
            @DefaultSharedPreferences sharedPreferences: SharedPreferences,
            firebaseMessagingTokenDataSource: FirebaseMessagingTokenDataSource,
            updateTokenDataSource: UpdatePushTokenDataSource
        ): PushTokenRepository {
            // Shares the default SharedPreferences with other features and receives Coroutines.IO
            // for its work.
            return PushTokenRepositoryImpl(
                sharedPreferences,
                firebaseMessagingTokenDataSource,
                updateTokenDataSource,
                Coroutines.IO
            )
        }

        /**
         * The inferred type makes NotificationModelMapper a concrete binding, and the mapper
         * depends on the deeplink converter to resolve destinations.
         */
        @Provides
        fun provideNotificationModelMapper(deeplinkDestinationConverter: DeeplinkDestinationConverter) =
            NotificationModelMapper(deeplinkDestinationConverter)

        /**
         * NotificationManagerCompat is built from the application context, which no activity
         * lifecycle can invalidate.
         */
        @Provides
        fun providePushNotificationChannelManager(
            @ApplicationContext context: Context,
            dpgBrand: DpgBrand
        ) = PushNotificationChannelManager(dpgBrand, NotificationManagerCompat.from(context))

        /**
         * Takes its own NotificationManagerCompat instead of sharing the channel manager's, since
         * each provider builds a new wrapper.
         */
        @Provides
        fun providePushNotificationDispatcher(
            @ApplicationContext context: Context,
            notificationBuilder: NotificationBuilder,
            channelManager: PushNotificationChannelManager
        ): PushNotificationDispatcher =
            PushNotificationDispatcherImpl(notificationBuilder, channelManager, NotificationManagerCompat.from(context))

        /**
         * Combines mapping and display, so CloudMessagesDispatcher depends on both bindings above.
         */
        @Provides
        fun provideCloudMessagesDispatcher(
            mapper: NotificationModelMapper,
            pushNotificationDispatcher: PushNotificationDispatcher
        ) = CloudMessagesDispatcher(mapper, pushNotificationDispatcher)

        /**
         * The CoroutineScope parameter has no qualifier, so it resolves to the single unqualified
         * CoroutineScope binding in the singleton graph.
         */
        @Provides
        fun provideFirebasePushTokenTracker(
            analyticsDispatcher: AnalyticsDispatcher,
            pushTokenRepository: PushTokenRepository,
            pushPermissionsRepository: PushPermissionsRepository,
            appScope: CoroutineScope,
        ) = FirebasePushTokenTracker(analyticsDispatcher, pushTokenRepository, pushPermissionsRepository, appScope)

        /**
         * Needs the Application binding, which Hilt supplies in SingletonComponent.
         */
        @Provides
        fun providePushNotificationTrackerHelper(
            application: Application,
            trackingDelegate: TrackingDelegate,
        ) = PushNotificationTrackerHelper(application, trackingDelegate)
    }
}
