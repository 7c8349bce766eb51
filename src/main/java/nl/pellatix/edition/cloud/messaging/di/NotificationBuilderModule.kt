package nl.pellatix.edition.cloud.messaging.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.domain.push.helper.NotificationBuilderImpl

/**
 * The push notification's builder: its tap opens MainActivity with the push event.
 */
@Module
@InstallIn(SingletonComponent::class)
interface NotificationBuilderModule {

    @Binds
    fun bindNotificationBuilder(impl: NotificationBuilderImpl): NotificationBuilder
}
