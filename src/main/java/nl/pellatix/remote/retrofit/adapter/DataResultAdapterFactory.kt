/*
 * Wraps a Retrofit call so that every outcome reaches the caller as a successful Retrofit Response
 * whose body is a DataResult. get accepts only Call<DataResult<T>> and hands T to
 * DataResultCallAdapter. The adapter reports T as the body type for the converter and wraps each
 * call in DataResultCall. DataResultCall converts results in enqueue and execute and forwards
 * everything else to the original call.
 */
package nl.pellatix.remote.retrofit.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import nl.pellatix.domain.DataResult
import nl.pellatix.domain.NetworkApiException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit service declare `suspend fun x(): DataResult<T>`: the body is parsed as T; an
 * HTTP error or a transport failure arrives as [DataResult.Failure] holding a
 * [NetworkApiException].
 */
class DataResultAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets another factory handle the method.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != DataResult::class.java || callType !is ParameterizedType) {
            return null
        }
        // For Call<DataResult<User>> the success type is User.
        return DataResultCallAdapter(getParameterUpperBound(0, callType))
    }
}

private class DataResultCallAdapter(
    private val successType: Type
) : CallAdapter<Any, Call<DataResult<Any>>> {

    override fun adapt(call: Call<Any>): Call<DataResult<Any>> = DataResultCall(call)

    /**
     * The converter parses the HTTP body into this type, not into DataResult.
     */
    override fun responseType(): Type = successType
}

private class DataResultCall(private val delegate: Call<Any>) : Call<DataResult<Any>> {

    /**
     * A 2xx answer with a null body, such as a 204 from Retrofit, becomes NoResponseException
     * rather than Success.
     */
    private fun Response<Any>.toDataResult(): DataResult<Any> =
        if (isSuccessful) {
            body()?.let { DataResult.Success(it) }
                ?: DataResult.Failure(NetworkApiException.NoResponseException)
        } else {
            // Any non-2xx status becomes an HTTP failure built from the whole response.
            DataResult.Failure(NetworkApiException.NetworkApiHttpException.fromResponse(this))
        }

    override fun enqueue(callback: Callback<DataResult<Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The result is always wrapped with Response.success, so a suspend caller gets the
                // DataResult as the body instead of Retrofit throwing HttpException.
                callback.onResponse(this@DataResultCall, Response.success(response.toDataResult()))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // A socket timeout and an unresolved host both map to TimeoutException; any other
                // throwable becomes UnknownNetworkApiException.
                val exception = when (t) {
                    is SocketTimeoutException -> NetworkApiException.TimeoutException(t)
                    is UnknownHostException -> NetworkApiException.TimeoutException(t)
                    else -> NetworkApiException.UnknownNetworkApiException(t)
                }
                // Transport failures are also reported through onResponse, so the coroutine
                // resumes with a Failure value and not an exception.
                callback.onResponse(this@DataResultCall, Response.success(DataResult.Failure(exception)))
            }
        })
    }

    /**
     * Unlike enqueue, an exception thrown by delegate.execute() is not converted; it reaches the
     * caller as it is.
     */
    override fun execute(): Response<DataResult<Any>> = Response.success(delegate.execute().toDataResult())

    /**
     * The clone wraps a clone of the delegate, so it can run again independently of this call.
     */
    override fun clone(): Call<DataResult<Any>> = DataResultCall(delegate.clone())

    /**
     * State and control are forwarded, so cancelling this call cancels the underlying HTTP
     * request.
     */
    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
