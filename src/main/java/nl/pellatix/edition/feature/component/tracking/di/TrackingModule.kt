/*
 * Hilt module for the singleton component that binds the tracking interfaces to their
 * implementations and supplies a wall-clock source and the event filter.
 */
package nl.pellatix.edition.feature.component.tracking.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import javax.inject.Singleton
import nl.pellatix.edition.domain.analytics.events.tracking.AnalyticsDispatcherImpl
import nl.pellatix.edition.feature.component.tracking.data.PageViewIdRepositoryImpl
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilter
import nl.pellatix.edition.feature.component.tracking.domain.TrackingEventFilterImpl
import nl.pellatix.edition.feature.component.tracking.domain.pageview.PageViewIdRepository

@Module
@InstallIn(SingletonComponent::class)
interface TrackingModule {
    /**
     * This binding has no scope, but every repository instance wraps the singleton memory store,
     * so all of them see the same ids.
     */
    @Binds
    fun bindPageViewIdRepository(impl: PageViewIdRepositoryImpl): PageViewIdRepository

    /**
     * This binding has no scope, so each injection point gets its own TrackingDelegateImpl with
     * its own scope state.
     */
    @Binds
    fun bindTrackingDelegate(impl: TrackingDelegateImpl): TrackingDelegate

    /** One dispatcher for the app: its queue and consent flag are the app's, the consent manager's updates reach every screen's events. */
    @Binds
    @Singleton
    fun bindAnalyticsDispatcher(impl: AnalyticsDispatcherImpl): AnalyticsDispatcher

    companion object {
        /**
         * Time is supplied as a function, so the filter reads the clock on each call and can be
         * given any other source.
         */
        @Provides
        fun provideCurrentMillis(): () -> Long {
            return { System.currentTimeMillis() }
        }

        /**
         * Each injection creates a new filter that starts with no remembered events. Duplicates
         * are detected only among events passed to the same instance.
         */
        @Provides
        fun provideTrackingEventFilter(currentMillis: () -> Long): TrackingEventFilter {
            return TrackingEventFilterImpl(currentMillis)
        }
    }
}
