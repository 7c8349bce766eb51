/*
 * Hilt module that supplies the local storage classes to the singleton component. The onboarding
 * data source feeds providePreferencesDataStore, which wraps it in the migration. That DataStore
 * then backs provideUserPreferencesDataSource. Only PreferencesDataStore is scoped @Singleton, so
 * every other provider builds a new instance on each injection.
 */
package nl.pellatix.local.di

import android.content.Context

import com.michaelflisar.materialpreferences.datastore.DataStoreStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import nl.pellatix.data.datasource.UserPreferencesDataSource

import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.local.AppDataStorage
import nl.pellatix.local.OnboardingUserValuesDataSource
import nl.pellatix.local.PreferencesDataStore
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.local.utils.OnboardingToUserPreferencesMigration

@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

    companion object {
        @Provides
        fun providePushSectionLocalStorage(): PushSectionLocalStorage {
            // Uses AppDataStorage's default app_data_storage Storage; a new object is created for
            // each request.
            return AppDataStorage()
        }

        @Provides
        internal fun provideOnboardingUserValuesDataSource(
        ): OnboardingUserValuesDataSource {
            // Kept in a store separate from user_preferences; the migration copies its values
            // across and its cleanUp clears this store.
            return OnboardingUserValuesDataSource(
                DataStoreStorage("onboarding_user_values_data_storage")
            )
        }

        @Provides
        @Singleton
        internal fun providePreferencesDataStore(
            onboardingUserValuesDataSource: OnboardingUserValuesDataSource,
            @ApplicationContext context: Context
        ): PreferencesDataStore = PreferencesDataStore(
            OnboardingToUserPreferencesMigration(onboardingUserValuesDataSource),
            context
        )

        @Provides
        internal fun provideUserPreferencesDataSource(
            preferencesDataStore: PreferencesDataStore
        ): UserPreferencesDataSource = UserPreferencesDataSourceImpl(preferencesDataStore)
    }
}
