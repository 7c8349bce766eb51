/*
 * Wraps a Retrofit Call so outcomes arrive as a kotlin Result inside a successful Response. Both
 * enqueue and execute route HTTP responses through parseResponse, and enqueue also maps transport
 * failures to NetworkApiException types, so its callback never receives onFailure. Cancellation,
 * request and timeout queries are forwarded to the delegate.
 */
package nl.pellatix.network.retrofit.adapter

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import nl.pellatix.domain.NetworkApiException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit call that wraps the responses of the delegate call in a Result
 */
internal class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {

    /**
     * A 2xx with a non-null body becomes success, a 2xx with a null body becomes
     * NoResponseException, any other status becomes NetworkApiHttpException built from the
     * response, and any Exception raised along the way becomes UnknownNetworkApiException.
     */
    private fun parseResponse(response: Response<Any>): Result<Any> {
        return try {
            if (response.isSuccessful) {
                response.body()?.also {
                    // A body that is already a Result would be nested inside another Result, so it
                    // is logged and reported as a failure instead.
                    if (it is Result<*>) {
                        Tolbaaken.log(TolbaakenLogLevel.Error) {
                            "Response body is unwrapped Result, type: ${it::class.java}"
                        }
                        // The labelled return leaves parseResponse from inside the also lambda,
                        // skipping the let below.
                        return@parseResponse Result.failure(
                            NetworkApiException.UnknownNetworkApiException(
                                IllegalStateException("Response body is unwrapped Result")
                            )
                        )
                    }
                }?.let {
                    Result.success(it)
                } ?: Result.failure(NetworkApiException.NoResponseException)
            } else {
                Result.failure(
                    NetworkApiException.NetworkApiHttpException.fromResponse(response)
                )
            }
        } catch (throwable: Exception) {
            // Catching Exception here means failures while building the result, including inside
            // fromResponse, still come back as a Result.
            Result.failure(NetworkApiException.UnknownNetworkApiException(throwable))
        }
    }

    override fun enqueue(callback: Callback<Result<Any>>) {
        delegate.enqueue(
            object : Callback<Any> {

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val result = parseResponse(response)
                    // The callback always gets Response.success with this ResultCall as the call,
                    // so even HTTP errors reach onResponse.
                    callback.onResponse(
                        this@ResultCall,
                        Response.success(result)
                    )
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // UnknownHostException is also mapped to TimeoutException, so a failed host
                    // lookup looks the same to callers as a timeout.
                    val networkApiException = when (t) {
                        is SocketTimeoutException -> NetworkApiException.TimeoutException(t)
                        is UnknownHostException -> NetworkApiException.TimeoutException(t)
                        else -> {
                            NetworkApiException.UnknownNetworkApiException(t)
                        }
                    }

                    callback.onResponse(
                        this@ResultCall,
                        Response.success(
                            Result.failure(networkApiException)
                        )
                    )
                }
            }
        )
    }

    override fun clone(): Call<Result<Any>> {
        // A Retrofit call runs only once, so the copy wraps a cloned delegate.
        return ResultCall(delegate.clone())
    }

    override fun execute(): Response<Result<Any>> {
        // Exceptions thrown by delegate.execute propagate unwrapped, unlike in enqueue, where they
        // become failures.
        val response = delegate.execute()
        return Response.success(parseResponse(response))
    }

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
