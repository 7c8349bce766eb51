package nl.pellatix.edition.application.startup

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds

import nl.pellatix.edition.cloud.messaging.notifications.PushTokenFirstForegroundTask
import nl.pellatix.edition.cloud.messaging.notifications.tracking.FirebasePushTokenTracker
import nl.pellatix.edition.startup.foreground.FirstTimeForegroundTask

/**
 * The tasks FirstTimeForegroundObserver runs when the app first comes to the foreground (the bookmark
 * sync task is bound by BookmarkDataModule).
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface FirstTimeForegroundTaskModule {

    @Multibinds
    fun firstTimeForegroundTasks(): Set<FirstTimeForegroundTask>

    companion object {
        @Provides
        @IntoSet
        fun providePushTokenFirstForegroundTask(
            firebasePushTokenTracker: FirebasePushTokenTracker
        ): FirstTimeForegroundTask = PushTokenFirstForegroundTask(firebasePushTokenTracker)
    }
}
