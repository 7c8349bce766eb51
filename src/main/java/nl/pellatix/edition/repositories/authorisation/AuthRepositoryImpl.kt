/*
 * Implements logout against the auth API inside the inherited safeApiCall. A successful HTTP
 * response becomes Result.Success(Unit). Any other response is turned by buildNetworkApiException
 * into a NetworkApiException and returned as Result.Error.
 */
package nl.pellatix.edition.repositories.authorisation

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.auth.AuthRepository
import nl.pellatix.domain.base.Result
import nl.pellatix.remote.api.AuthApi
import nl.pellatix.remote.httpnetwork.BffNetworkHandler
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    networkStateRepository: NetworkStateProvider,
    private val authApi: AuthApi
) : BffNetworkHandler(networkStateRepository), AuthRepository {

    override suspend fun logout(): Result<Unit, NetworkApiException> {
        return safeApiCall {
            val response = authApi.logout()

            // Only the HTTP status decides the outcome; this code never reads the response body.
            return@safeApiCall if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(buildNetworkApiException(response))
            }
        }
    }
}
