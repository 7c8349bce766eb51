/*
 * Suspending wrapper that returns the repository's access token, or null when none is available.
 */
package nl.pellatix.edition.identity.domain.usecase

import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetAccessTokenUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(): String? = authRepository.getAccessToken()
}
