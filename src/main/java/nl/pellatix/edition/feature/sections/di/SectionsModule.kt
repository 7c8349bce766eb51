/*
 * Tells Hilt to supply SectionsTrackingDelegateImpl wherever a SectionsTrackingDelegate is
 * injected, in the app-wide singleton component.
 */
package nl.pellatix.edition.feature.sections.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import nl.pellatix.edition.feature.sections.tracking.SectionsTrackingDelegateImpl
import nl.pellatix.edition.feature.sections.tracking.SectionsTrackingDelegate

/**
 * Hilt module interface binding the sections screen's tracking delegate.
 */
@InstallIn(SingletonComponent::class)
@Module
interface SectionsModule {
    @Binds
    fun bindSectionsTrackingDelegate(impl: SectionsTrackingDelegateImpl): SectionsTrackingDelegate
}
