package nl.pellatix.edition.application.startup

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.config.core.data.experiment.vwo.VwoInitListener
import nl.pellatix.config.core.data.experiment.vwo.VwoStartupTask
import nl.pellatix.edition.R
import nl.pellatix.edition.application.startup.task.AdvertisementStartupTask
import nl.pellatix.edition.application.startup.task.AmaliaStartupTask
import nl.pellatix.edition.application.startup.task.AppStorageStartupTask
import nl.pellatix.edition.application.startup.task.CoilStartupTask
import nl.pellatix.edition.application.startup.task.CrashlyticsStartupTask
import nl.pellatix.edition.application.startup.task.DarkModeStartupTask
import nl.pellatix.edition.application.startup.task.LocaleStartupTask
import nl.pellatix.edition.application.startup.task.LoggerStartupTask
import nl.pellatix.edition.application.startup.task.PushNotificationStartupTask
import nl.pellatix.edition.application.startup.task.RxJavaStartupTask
import nl.pellatix.edition.application.startup.task.TrackingStartupTask
import nl.pellatix.edition.application.startup.task.LorroviaStartupTask
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.integration.AmaliaTrackingObserver
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.startup.StartupTask
import nl.pellatix.edition.startup.StartupTasksRunner

/**
 * Hilt module that provides a list of [StartupTask]s to be run when the application first starts
 * which will be injected in the [StartupTasksRunner].
 */
@Module
@InstallIn(SingletonComponent::class)
internal class StartupTaskModule {

    /**
     * The order of this list is the order the runner receives; the parameter order above does not
     * matter. Every task logs through Tolbaaken.logger?, so a task placed before LoggerStartupTask
     * logs nothing while the logger is still unset. JvmSuppressWildcards keeps the element type as
     * StartupTask rather than a wildcard, so Dagger matches it to List<StartupTask> injection
     * points.
     */
    @Provides
    @Singleton
    fun provideStartupTasks(
        loggerStartupTask: LoggerStartupTask,
        darkModeStartupTask: DarkModeStartupTask,
        lorroviaStartupTask: LorroviaStartupTask,
        crashlyticsStartupTask: CrashlyticsStartupTask,
        advertisementStartupTask: AdvertisementStartupTask,
        trackingStartupTask: TrackingStartupTask,
        pushNotificationStartupTask: PushNotificationStartupTask,
        appStorageStartupTask: AppStorageStartupTask,
        amaliaStartupTask: AmaliaStartupTask,
        coilStartupTask: CoilStartupTask,
        localeStartupTask: LocaleStartupTask,
        rxJavaStartupTask: RxJavaStartupTask,
        vwoStartupTask: VwoStartupTask
    ): List<@JvmSuppressWildcards StartupTask> = listOf(
        // Note: LoggerStartupTask must always be run first!
        loggerStartupTask,
        darkModeStartupTask,
        vwoStartupTask,
        crashlyticsStartupTask,
        lorroviaStartupTask,
        advertisementStartupTask,
        trackingStartupTask,
        pushNotificationStartupTask,
        appStorageStartupTask,
        amaliaStartupTask,
        coilStartupTask,
        localeStartupTask,
        rxJavaStartupTask
    )

    /** One listener for the app: VwoStartupTask launches VWO with it and VwoRepository waits on it. */
    @Provides
    @Singleton
    fun provideVwoInitListener(): VwoInitListener = VwoInitListener()

    @Provides
    fun provideVwoStartupTask(
        vwoInitListener: VwoInitListener,
        @ApplicationContext context: Context
    ): VwoStartupTask = VwoStartupTask(vwoInitListener, context, context.getString(R.string.vwo_api_key))

    @Provides
    @Singleton
    fun provideStartupTasksRunner(
        startupTasks: List<@JvmSuppressWildcards StartupTask>
    ): StartupTasksRunner = StartupTasksRunner(startupTasks)

    @Provides
    fun provideAppOnResumeObserver(
        updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase
    ): AppOnResumeObserver = AppOnResumeObserver(updatePushNotificationPermissionsUseCase)

    /**
     * One observer for the app: AmaliaStartupTask registers it and MainApplication unregisters the
     * same instance.
     */
    @Provides
    @Singleton
    fun provideAmaliaTrackingObserver(
        analyticsDispatcher: AnalyticsDispatcher
    ): AmaliaTrackingObserver = AmaliaTrackingObserver(analyticsDispatcher)
}
