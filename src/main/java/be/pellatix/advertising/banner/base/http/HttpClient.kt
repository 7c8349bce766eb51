/*
 * Sends GET and POST requests through OkHttp from coroutines and returns the response body as a
 * string. Each request carries a Custom-Timeout header. CustomTimeoutRequestInterceptor removes
 * that header and, when it is non-empty, turns it into per-call connect, read and write timeouts;
 * otherwise the client-wide timeouts built from connectTimeout apply. Both request methods go
 * through connectAndHandleResponse, which suspends on Call.await and converts failures into
 * ResponseException or RequestException. Every constructed instance replaces the shared INSTANCE.
 */
package be.pellatix.advertising.banner.base.http

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The basic http client used by the library
 * It keeps the most recently created instance in INSTANCE
 * It's open for custom implementations by enabling the user to supply a custom client
 */
class HttpClient(
    connectTimeout: Long,
    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        .writeTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        .readTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        .callTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        .addInterceptor(CustomTimeoutRequestInterceptor()).build(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter
) {


    // timeout is in milliseconds; null sends an empty header, which leaves the client
    // timeouts in place.
    suspend fun get(url: String, timeout: Long?): String? {
        val request = requestBuilderFactory()
            .header("Custom-Timeout", timeout?.toString() ?: "")
            .url(url)
            .build()
        return connectAndHandleResponse(request)
    }

    class CustomTimeoutRequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The header is read before it is removed, so the value is used here but never reaches
            // the server.
            val customTimeout = chain.request().header("Custom-Timeout")
            val originalRequest = chain.request().newBuilder().removeHeader("Custom-Timeout").build()

            // A missing or empty header means no override; a present value must be the millisecond
            // number written by get or post for toInt to work. The call timeout is not changed
            // here, so the client-wide callTimeout still caps the whole call.
            return if (!customTimeout.isNullOrEmpty()) {
                chain
                    .withReadTimeout(customTimeout.toInt(), TimeUnit.MILLISECONDS)
                    .withConnectTimeout(customTimeout.toInt(), TimeUnit.MILLISECONDS)
                    .withWriteTimeout(customTimeout.toInt(), TimeUnit.MILLISECONDS)
                    .proceed(originalRequest)
            } else {
                chain.proceed(originalRequest)
            }
        }
    }

    suspend fun post(
        url: String,
        headers: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = "application/x-www-form-urlencoded",
        timeout: Long? = null
    ): String? {
        val request = requestBuilderFactory()
            .header("Custom-Timeout", timeout?.toString() ?: "")
            .url(url)
            .post(typeConverter.asRequestBody(body, contentType))
            .apply {
                // addHeader appends rather than replaces, so a caller header with an existing name
                // is sent in addition to it.
                headers.forEach { entry -> addHeader(entry.key, entry.value) }
            }
            .build()
        return connectAndHandleResponse(request)
    }

    suspend fun connectAndHandleResponse(request: Request): String? {
        return try {
            val call = okHttpClient.newCall(request)
            call.await().run {
                // A non-2xx status throws ResponseException with the status code and body text; a
                // success returns the body text, or null when there is no body.
                when (isSuccessful) {
                    false -> throw ResponseException(this.code, this.body?.string())
                    true -> body?.string()
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown unchanged so that coroutine cancellation propagates; it
            // must stay first, because CancellationException is an IllegalStateException and would
            // otherwise be wrapped below.
            throw exception
        } catch (exception: IOException) {
            // Catch clauses are tried from top to bottom, so the narrower types must stay above
            // RuntimeException.
            throw RequestException("The request failed because of a network issue: ${exception.message}", exception)
        } catch (exception: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${exception.message}", exception)
        } catch (exception: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${exception.message}", exception)
        }
    }

    companion object {
        /**
         * Reading INSTANCE before any HttpClient has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: HttpClient
    }

    init {
        // Each new instance overwrites INSTANCE, so the most recently constructed client is the
        // shared one.
        INSTANCE = this
    }
}

/**
 * Bridges OkHttp's callback API to a suspend call: enqueue runs the request asynchronously, and
 * the continuation resumes with either the response or the IOException.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine {
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            it.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            // After cancellation the failure is dropped, because the continuation has already
            // ended with cancellation.
            if (!it.isCancelled)
                it.resumeWithException(e)
        }
    })

    // Cancelling the coroutine also cancels the OkHttp call, and any exception thrown by cancel is
    // swallowed.
    it.invokeOnCancellation {
        try {
            cancel()
        } catch (ex: Throwable) {
            // Ignored
        }
    }
}
