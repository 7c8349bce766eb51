package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.AppFeature
import nl.pellatix.edition.domain.push.AndroidNotificationDispatcher
import nl.pellatix.edition.domain.push.AndroidNotificationDispatcherImpl
import nl.pellatix.edition.domain.push.NotificationTrackerHelper
import nl.pellatix.edition.domain.push.SimpleNotificationManagerWrapper
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository
import javax.inject.Singleton

/**
 * The older push dispatcher of ui/push MessagingService, with the four collaborators its committed
 * factory (UtilityModule_ProvideAndroidNotificationDispatcherFactory) passes. Apart from
 * UtilityModule because the dispatcher's notification helpers open the older screens, which come
 * into the build together.
 */
@Module
@InstallIn(SingletonComponent::class)
object AndroidNotificationDispatcherModule {

    @Provides
    @Singleton
    fun provideAndroidNotificationDispatcher(
        @ApplicationContext context: Context,
        editionPublishRepository: MobileEditionPublishRepository,
        appFeature: AppFeature,
        notificationTrackerHelper: NotificationTrackerHelper,
    ): AndroidNotificationDispatcher =
        AndroidNotificationDispatcherImpl(
            context,
            SimpleNotificationManagerWrapper.from(context),
            appFeature,
            editionPublishRepository,
            notificationTrackerHelper,
        )
}
