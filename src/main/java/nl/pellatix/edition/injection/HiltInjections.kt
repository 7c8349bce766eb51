/*
 * A caller outside injection passes any Context and a lambda that picks one accessor.
 * EntryPointAccessors then resolves the entry point from the application's singleton component, so
 * the context must belong to an app whose Application is set up for Hilt. Each accessor returns
 * whatever scope its binding has.
 */
package nl.pellatix.edition.injection

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.push.repository.OnboardingRepository
import nl.pellatix.edition.repositories.AdvertisementConfigRepository
import nl.pellatix.edition.repositories.EditionLauncherRepository
import nl.pellatix.edition.repositories.FirebaseRemoteConfigRepository
import nl.pellatix.edition.repositories.goalalert.GoalAlertConfigRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository

/**
 * The app graph's instances for classes that Hilt does not inject (written from its callers, e.g.
 * EditionLauncherRepository.getInstance): [getInstance] hands the application's entry point to [get].
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltInjections {
    /**
     * Each accessor only exposes an existing binding. Adding one requires that type to be bound in
     * the singleton component, or the graph fails to build.
     */
    fun editionLauncherRepository(): EditionLauncherRepository

    fun firebaseRemoteConfigRepository(): FirebaseRemoteConfigRepository

    fun goalAlertConfigRepository(): GoalAlertConfigRepository

    fun analyticsDispatcher(): AnalyticsDispatcher

    fun advertisementConfigRepository(): AdvertisementConfigRepository

    fun tabletEditionContentRepository(): TabletEditionContentRepository

    fun tabletEditionArchiveRepository(): nl.pellatix.edition.repositories.TabletEditionArchiveRepository

    fun onboardingRepository(): OnboardingRepository

    companion object {
        /**
         * Looks up the entry point on every call. A lambda such as { it.analyticsDispatcher() }
         * then picks the instance that is returned.
         */
        fun <T> getInstance(context: Context, get: (HiltInjections) -> T): T =
            get(EntryPointAccessors.fromApplication(context, HiltInjections::class.java))
    }
}
