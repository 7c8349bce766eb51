/*
 * Base for remote data sources. safeApiCall runs a call only while the connectivity provider
 * reports a connection, and turns any NetworkApiException into Result.Error.
 * buildNetworkApiException maps a Retrofit response to an HTTP exception.
 */
package nl.pellatix.remote.httpnetwork

import java.net.SocketTimeoutException

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.remote.handleNetworkingError

import retrofit2.Response

abstract class BffNetworkHandler(
    private val networkStateRepository: NetworkStateProvider
) {

    suspend fun <T> safeApiCall(
        function: suspend () -> Result<T, NetworkApiException>
    ): Result<T, NetworkApiException> {
        // When offline, the call is never made and the result is a TimeoutException around a new
        // SocketTimeoutException, so no connection looks the same as a timed-out call.
        return if (networkStateRepository.isConnected()) {
            try {
                handleNetworkingError(function)
            }catch (e: NetworkApiException) {
                Result.Error(e)
            }
        } else Result.Error(NetworkApiException.TimeoutException(SocketTimeoutException()))
    }

    fun <T> buildNetworkApiException(response: Response<T>) =
        NetworkApiException.NetworkApiHttpException.fromResponse(response)
}
