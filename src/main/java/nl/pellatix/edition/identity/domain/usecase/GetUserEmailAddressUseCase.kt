/*
 * Returns the repository's email address for the current user; the result is never null.
 */
package nl.pellatix.edition.identity.domain.usecase

import nl.pellatix.edition.identity.domain.repository.AuthRepository

class GetUserEmailAddressUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(): String = authRepository.getUserEmailAddress()
}
