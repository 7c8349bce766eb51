/*
 * Use case that passes logout straight through to AuthRepository, exposing its success value typed
 * as Any.
 */
package nl.pellatix.edition.repositories.authorisation

import javax.inject.Inject
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.auth.AuthRepository
import nl.pellatix.domain.base.Result

class LogoutUseCase @Inject constructor(
    private val repository: AuthRepository,
) {
    suspend fun execute(): Result<Any, NetworkApiException> {
        return repository.logout()
    }
}
