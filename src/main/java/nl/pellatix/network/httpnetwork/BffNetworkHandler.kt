/*
 * Subclasses run suspend API calls through safeApiCall, which checks connectivity first, delegates
 * to handleNetworkingCall only when connected, and converts any thrown NetworkApiException into
 * ResultOf.Error.
 */
package nl.pellatix.network.httpnetwork

import java.net.SocketTimeoutException
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.network.handleNetworkingCall
import retrofit2.Response

/**
 * HTTP handling of networking calls.
 */
abstract class BffNetworkHandler(val networkStateRepository: NetworkStateProvider) {

    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> ResultOf<T>): ResultOf<T> {
        try {
            return if (networkStateRepository.isConnected()) {
                handleNetworkingCall(apiCall)
            } else {
                // When offline, no request is attempted; the caller gets the same TimeoutException
                // error it would see for a socket timeout.
                ResultOf.Error(generateGeneralDomainError(NetworkApiException.TimeoutException(SocketTimeoutException())))
            }
        } catch (exception: NetworkApiException) {
            return ResultOf.Error(generateGeneralDomainError(exception))
        }
    }

    fun buildNetworkApiException(response: Response<*>): NetworkApiException.NetworkApiHttpException {
        return NetworkApiException.NetworkApiHttpException.fromResponse(response)
    }
}
