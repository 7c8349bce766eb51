/*
 * Wraps a Retrofit Call so that every outcome reaches callers as a successful Response carrying a
 * RepositoryResult, so callers get results instead of exceptions. A non-2xx reply becomes
 * NetworkApiHttpException. A timeout or unknown host becomes TimeoutException, and any other
 * failure becomes UnknownNetworkApiException. The remaining Call methods forward to the delegate.
 */
package nl.pellatix.remote.retrofit

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.NetworkApiException.TimeoutException
import nl.pellatix.domain.NetworkApiException.UnknownNetworkApiException
import nl.pellatix.domain.RepositoryResult

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Response.success

internal class RepositoryCall<R>(private val delegate: Call<R>) : Call<RepositoryResult<R>> {

    private fun Response<R>.toRepositoryResult(): RepositoryResult<R> {
        return if (!isSuccessful) {
            val exception = NetworkApiException.NetworkApiHttpException.fromResponse(this)
            RepositoryResult.ofException(exception)
        } else {
            RepositoryResult.ofSuccess(body()!!)
        }
    }

    override fun enqueue(callback: Callback<RepositoryResult<R>>) {
        return delegate.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                // The outer callback always gets onResponse, even for HTTP errors, because the
                // error is carried inside the RepositoryResult.
                callback.onResponse(this@RepositoryCall, success(response.toRepositoryResult()))
            }

            override fun onFailure(call: Call<R>, throwable: Throwable) {
                // An UnknownHostException also maps to TimeoutException, so a DNS failure and a
                // slow server look the same to callers.
                val exception = when (throwable) {
                    is SocketTimeoutException -> TimeoutException(throwable)
                    is UnknownHostException -> TimeoutException(throwable)
                    else -> UnknownNetworkApiException(throwable)
                }

                // Transport failures also go to onResponse, never onFailure, so the outer
                // callback's onFailure is never called.
                callback.onResponse(
                    this@RepositoryCall,
                    success(RepositoryResult.ofException(exception))
                )
            }

        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Clones the delegate so that the copy can be run again on its own.
     */
    override fun clone(): Call<RepositoryResult<R>> = RepositoryCall<R>(delegate.clone())

    override fun execute(): Response<RepositoryResult<R>> {
        val response: Response<R> = delegate.execute()
        return success(response.toRepositoryResult())
    }

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
