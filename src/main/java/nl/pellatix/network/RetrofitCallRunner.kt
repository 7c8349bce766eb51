/*
 * Wraps a suspending network call so that its failures come out as domain exceptions. Connection,
 * host lookup and socket timeout failures all become TimeoutException. Any other Exception becomes
 * UnknownNetworkApiException. Cancellation and non-Exception throwables pass through unchanged.
 */
package nl.pellatix.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import nl.pellatix.domain.NetworkApiException.TimeoutException
import nl.pellatix.domain.NetworkApiException.UnknownNetworkApiException

@Suppress("TooGenericExceptionCaught")
public suspend fun <T> handleNetworkingCall(function: suspend () -> T): T = try {
    function.invoke()
} catch (e: SocketTimeoutException) {
    throw TimeoutException(e)
} catch (e: UnknownHostException) {
    throw TimeoutException(e)
} catch (e: ConnectException) {
    throw TimeoutException(e)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    throw UnknownNetworkApiException(e)
}
