/*
 * Returns the repository's Basic auth header map unchanged; an empty map means no header.
 */
package nl.pellatix.edition.identity.domain.usecase

import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetWebBasicAuthHeader(private val authRepository: AuthRepository) {
    operator fun invoke(): Map<String, String> = authRepository.getBasicAuthHeader()
}
