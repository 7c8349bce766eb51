package nl.pellatix.remote

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import nl.pellatix.domain.NetworkApiException

import retrofit2.Response

/**
 * Does the networking part and returns the [Response.body](<R?>).
 */
suspend fun <T, R> runRetrofitCall(
    impl: T,
    block: suspend T.() -> Response<R>,
): R? {
    // Only the call itself is wrapped, so the HTTP error thrown below is not rewrapped as an
    // unknown failure.
    val response = handleNetworkingError { impl.block() }

    if (!response.isSuccessful) {
        throw NetworkApiException.NetworkApiHttpException.fromResponse(response)
    }

    // Can be null even for a successful response.
    return response.body()
}

/**
 * Runs [block] and wraps any failure it throws in a [NetworkApiException].
 */
suspend fun <T> handleNetworkingError(block: suspend () -> T): T {
    return try {
        block()
    } catch (e: SocketTimeoutException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: UnknownHostException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: ConnectException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw NetworkApiException.UnknownNetworkApiException(e)
    }
}

/**
 * The call form of the older edition repositories (`api.runRetrofitCall { ... }`, `api runRetrofitCall { ... }`).
 */
@JvmName("runRetrofitCallOn")
suspend infix fun <T, R> T.runRetrofitCall(block: suspend T.() -> Response<R>): R? = runRetrofitCall(this, block)
