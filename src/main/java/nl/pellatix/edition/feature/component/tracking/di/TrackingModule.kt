package nl.pellatix.edition.feature.component.tracking.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface TrackingModule {
    companion object {
        /**
         * Handing out the clock as a function lets time-based code, such as the duplicate event
         * filter, run against a fixed clock.
         */
        @Provides
        fun provideCurrentMillis(): () -> Long {
            return { System.currentTimeMillis() }
        }
    }
}
