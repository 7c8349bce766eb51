package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository

/**
 * Builds a new use case on every call. The credentialed repository goes first, then the
 * web-content integration repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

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
}
