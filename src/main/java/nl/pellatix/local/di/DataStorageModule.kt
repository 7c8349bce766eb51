/*
 * Hilt module that supplies one shared AppDataStorage for the singleton component, built with its
 * no-argument constructor.
 */
package nl.pellatix.local.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.local.AppDataStorage

@Module
@InstallIn(SingletonComponent::class)
object DataStorageModule {
    @Singleton
    @Provides
    fun provideAppDataStorage(): AppDataStorage = AppDataStorage()
}
