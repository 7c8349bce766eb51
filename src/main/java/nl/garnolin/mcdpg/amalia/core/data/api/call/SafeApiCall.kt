/*
 * Runs a Retrofit call on the given dispatcher and maps the outcome to a ResultWrapper. Successful
 * responses become Success. Unsuccessful HTTP responses are first reported to the monitor and then
 * become GenericError with the status code. An IOException becomes NetworkError, and any other
 * exception becomes GenericError without a code.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.call

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

import okhttp3.Request

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    monitor: Monitor,
    apiCall: suspend () -> Call<T>,
): ResultWrapper<Response<T>> {
    return withContext(dispatcher) {
        // apiCall runs outside the try, so an exception thrown while building the call reaches the
        // caller instead of becoming a ResultWrapper.
        val call = apiCall()
        try {
            // execute() blocks, which is why the whole block runs on the supplied dispatcher.
            call.execute()
                .toResult {
                    reportErrorToSentry(it, call.request(), monitor)
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // IOException from execute() covers network-level failures such as a connection
            // failure or timeout.
            if (exception is IOException) {
                ResultWrapper.NetworkError
            } else {
                ResultWrapper.GenericError()
            }
        }
    }
}

private fun <T : Any> Response<T>.toResult(onError: (Response<T>) -> Unit): ResultWrapper<Response<T>> =
    if (isSuccessful) {
        ResultWrapper.Success(this)
    } else {
        onError(this)
        ResultWrapper.GenericError(code(), null)
    }

private fun <T> reportErrorToSentry(
    response: Response<T>,
    request: Request,
    monitor: Monitor,
) {
    monitor.addOthers(
        "http",
        hashMapOf(
            "code" to response.code(),
            "response" to response.errorBody()?.string().toString(),
            "url" to request.url.toString(),
            "request" to request.toString(),
        ),
    )
    monitor.sendException(HttpException(response))
}
