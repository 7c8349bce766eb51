/*
 * Runs Retrofit calls and turns their failures into NetworkApiException subtypes. runRetrofitCall
 * sends the call through handleNetworkingError, which maps thrown exceptions. It then turns any
 * non-2xx response into NetworkApiHttpException and returns the body, which can be null, for a
 * successful one.
 */
package nl.pellatix.edition.repositories.retrofit

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import nl.pellatix.edition.util.httpnetwork.exception.InvalidTokenException

import retrofit2.HttpException
import retrofit2.Response

/**
 * Executes the Retrofit [block], provided by [impl] and maps failures to [NetworkApiException].
 */
@Throws(NetworkApiException::class)
suspend fun <T, R> runRetrofitCall(
    impl: T,
    block: suspend T.() -> Response<R>,
): R? {
    val response = handleNetworkingError { impl.block() }
    return if (response.isSuccessful) {
        response.body()
    } else {
        // Uses the raw error body when there is one and otherwise falls back to the HTTP status
        // message.
        val body = response.errorBody()?.string() ?: response.message()
        val responseCode = response.code()
        throw NetworkApiException.NetworkApiHttpException(
            body = body,
            responseCode = responseCode,
            cause = HttpException(response),
        )
    }
}

@Throws(NetworkApiException::class)
suspend fun <T> handleNetworkingError(block: suspend () -> T): T = try {
    block()
} catch (e: SocketTimeoutException) {
    throw NetworkApiException.TimeoutException(e)
} catch (e: UnknownHostException) {
    throw NetworkApiException.TimeoutException(e)
} catch (e: InvalidTokenException) {
    throw NetworkApiException.UserLoggedOutException(e)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    throw NetworkApiException.UnknownNetworkApiException(e)
}
