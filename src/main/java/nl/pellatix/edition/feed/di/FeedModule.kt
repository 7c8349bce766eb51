package nl.pellatix.edition.feed.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component but declares no bindings yet.
 */
@Module
@InstallIn(SingletonComponent::class)
interface FeedModule {
}
