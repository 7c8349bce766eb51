/*
 * Declares a suspending logout that returns Unit or a NetworkApiException.
 */
package nl.pellatix.domain.auth

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result

interface AuthRepository {
    suspend fun logout(): Result<Unit, NetworkApiException>
}
