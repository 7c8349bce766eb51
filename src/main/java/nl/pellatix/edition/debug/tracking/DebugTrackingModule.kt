/*
 * Hilt bindings for the tracking debugger in the singleton component. A flag derived from the
 * app's debuggable bit decides whether callers get the real or the no-op event use case. The same
 * flag is passed into the notification so that non-debuggable builds post nothing. The repository
 * is built once and shared.
 */
package nl.pellatix.edition.debug.tracking

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.app.NotificationManagerCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.debug.tracking.data.CurrentTimeProvider
import nl.pellatix.edition.debug.tracking.data.DebugTrackingEventDataSource
import nl.pellatix.edition.debug.tracking.data.DebugTrackingNotification
import nl.pellatix.edition.debug.tracking.data.DebugTrackingRepositoryImpl
import nl.pellatix.edition.debug.tracking.domain.DebugTrackingRepository
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCase
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseImpl
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCaseNoOp

@Module
@InstallIn(SingletonComponent::class)
interface DebugTrackingModule {

    companion object {

        @Provides
        fun provideTrackDebugEventUseCase(
            impl: TrackDebugEventUseCaseImpl,
            noOp: TrackDebugEventUseCaseNoOp,
            @DebugNoOpBuild isNoOpBuild: Boolean,
        ): TrackDebugEventUseCase = if (isNoOpBuild) {
            noOp
        } else {
            impl
        }
    

        @Provides
        @DebugNoOpBuild
        fun provideIsDebugNoOpBuild(@ApplicationContext context: Context): Boolean =
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

        /**
         * One repository for the app, so the events tracked anywhere show in the tracking debugger.
         */
        @Provides
        @Singleton
        fun provideDebugTrackingRepository(
            @ApplicationContext context: Context,
            @DebugNoOpBuild isNoOpBuild: Boolean,
        ): DebugTrackingRepository = DebugTrackingRepositoryImpl(
            DebugTrackingEventDataSource(),
            DebugTrackingNotification(context, NotificationManagerCompat.from(context), isNoOpBuild),
            CurrentTimeProvider(),
        )
    }
}
