/*
 * Registers ListTeaserTrackingDelegateImpl as the object Hilt supplies wherever
 * ListTeaserTrackingDelegate is requested.
 */
package nl.pellatix.edition.list.teaser.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTrackingDelegateImpl
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTrackingDelegate

/**
 * Binds the teaser list's tracking delegate.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface ListTeaserModule {
    /**
     * Dagger requires the parameter type to be assignable to the return type.
     */
    @Binds
    fun bindListTeaserTrackingDelegate(impl: ListTeaserTrackingDelegateImpl): ListTeaserTrackingDelegate
}
