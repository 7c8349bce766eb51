package nl.pellatix.edition.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker

@Module
@InstallIn(SingletonComponent::class)
class SharedAnalyticsModule {
    /**
     * Unscoped, so each injection gets a new LorroviaTracker built on the application context.
     */
    @Provides
    fun provideLorroviaTracker(
        @ApplicationContext context: Context,
    ): LorroviaTracker = LorroviaTracker(context)
}
