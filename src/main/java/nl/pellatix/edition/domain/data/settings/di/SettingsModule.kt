/*
 * Registers the settings menu bindings in Hilt's singleton component: a ServiceMenuDataSource
 * built from a raw resource, and a SettingsMenuRepository built on top of it. Because both are
 * @Singleton, the repository and everything that injects either binding share one data source
 * instance.
 */
package nl.pellatix.edition.domain.data.settings.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase
import nl.pellatix.edition.domain.data.settings.R
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSourceImpl
import nl.pellatix.edition.domain.data.settings.data.SettingsMenuRepositoryImpl
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository

@Module
@InstallIn(SingletonComponent::class)
internal class SettingsModule {
    @Provides
    @Singleton
    internal fun provideServiceMenuDataSource(
        @AppDisplayVersion appDisplayVersion: String,
        resourceProvider: AndroidResourceProvider,
        getAppSetIdUseCase: GetAppSetIdUseCase
    ): ServiceMenuDataSource {
        // The menu content comes from the raw service_menu resource, read through the resource
        // provider. The app display version and the app set ID use case are passed in alongside
        // it.
        return ServiceMenuDataSourceImpl(
            resources = resourceProvider,
            resourceId = R.raw.service_menu,
            appDisplayVersion = appDisplayVersion,
            getAppSetIdUseCase = getAppSetIdUseCase
        )
    }

    @Provides
    @Singleton
    internal fun provideServiceMenuRepository(
        serviceMenuDataSource: ServiceMenuDataSource
    ): SettingsMenuRepository {
        // Receives the singleton data source provided above, not a new instance.
        return SettingsMenuRepositoryImpl(serviceMenuDataSource)
    }
}
