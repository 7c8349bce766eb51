/*
 * Returns the repository's auth ID unchanged, with no caching or fallback.
 */
package nl.pellatix.edition.consent.domain.usecase

import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository

class GetAuthIdUseCase(
    private val consentConfigurationRepository: ConsentConfigurationRepository,
) {

    /**
     * Not marked operator, so callers must write invoke() explicitly.
     */
    fun invoke(): String {
        return consentConfigurationRepository.getAuthId()
    }
}
