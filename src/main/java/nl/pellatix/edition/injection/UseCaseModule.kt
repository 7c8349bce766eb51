/*
 * Wires domain use cases and the download-consent repository into the singleton graph. Most
 * providers construct a use case around repositories that Hilt resolves from other bindings. Both
 * mobile-network consent use cases receive the DownloadsPreferencesRepository from this module,
 * which is built over UserPreferencesDataSource. None of the providers is scoped, so each
 * injection builds a fresh instance.
 */
package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.data.repository.LargeFileDownloadConsentRepositoryImpl
import nl.pellatix.domain.cnv.preferences.IsMobileNetworkDownloadConsentEnabledUseCase
import nl.pellatix.domain.cnv.preferences.SetMobileNetworkDownloadConsentUseCase
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.datasource.DownloadsPreferencesDataSource
import nl.pellatix.local.preferences.datasource.DownloadsPreferencesDataSourceImpl
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.consent.domain.usecase.GetLegacyMigrationAuthIdUseCase

@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * The two repositories are handed to the constructor in this order, credentialed first and web
     * integration second. A swap would only compile if the parameter types allowed it.
     */
    @Provides
    fun provideExternalContentResolveUseCase(
        credentialedContentRepository: CredentialedContentRepository,
        webContentIntegrationRepository: WebContentIntegrationRepository,
    ): ExternalContentResolveUseCase {
        return ExternalContentResolveUseCase(
            credentialedContentRepository,
            webContentIntegrationRepository,
        )
    }

    /**
     * The return type is inferred from the constructor call. Hilt uses that inferred type,
     * GetLegacyMigrationAuthIdUseCase, as the binding key, so changing the expression changes what
     * is bound.
     */
    @Provides
    fun provideGetLegacyMigrationAuthIdUseCase(consentConfigurationRepository: ConsentConfigurationRepository) =
        GetLegacyMigrationAuthIdUseCase(consentConfigurationRepository)

    @Provides
    fun provideDownloadsPreferencesDataSource(impl: DownloadsPreferencesDataSourceImpl): DownloadsPreferencesDataSource = impl

    /** The consent is kept in its MobileNetworkDownloadConsent form, the one that can hold SKIP_ONCE. */
    @Provides
    fun provideDownloadsPreferencesRepository(userPreferencesDataSource: UserPreferencesDataSource): DownloadsPreferencesRepository =
        LargeFileDownloadConsentRepositoryImpl(userPreferencesDataSource)

    /**
     * The getter and the setter below both take the same DownloadsPreferencesRepository binding,
     * so reads and writes go through a LargeFileDownloadConsentRepositoryImpl over
     * UserPreferencesDataSource.
     */
    @Provides
    fun provideIsMobileNetworkDownloadConsentEnabledUseCase(repository: DownloadsPreferencesRepository) =
        IsMobileNetworkDownloadConsentEnabledUseCase(repository)

    @Provides
    fun provideSetMobileNetworkDownloadConsentUseCase(repository: DownloadsPreferencesRepository) =
        SetMobileNetworkDownloadConsentUseCase(repository)
}
