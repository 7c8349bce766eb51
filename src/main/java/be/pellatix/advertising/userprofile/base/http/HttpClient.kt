package be.pellatix.advertising.userprofile.base.http

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Request.Builder
import okhttp3.RequestBody

/**
 * Lightweight wrapper for [OkHttpClient], performing requests synchronously.
 *
 * @property okHttpClient The underlying OkHttpClient used to perform the requests.
 * @property requestBuilderFactory A factory that can be used to create [Request.Builder] instances.
 * @property typeConverter Utility class to turn request bodies into [RequestBody] instances that we can present to the HttpClient.
 */
class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Builder = { Builder() },
    private val typeConverter: TypeConverter = TypeConverter,
) {
    /**
     * Performs a HTTP GET request to the given [url] and returns the response as a [String].
     * Returns null if and only if the endpoint signals that it has successfully handled the request, but has nothing to return.
     *
     * @param url The URL to which the request will be made.
     * @param params Additional parameters to be added to the request URL.
     * @param requestProperties Additional properties to be added, which will be turned into headers.
     * @throws RequestException when the request fails due to network issues, I/O problems, or runtime errors.
     * @throws ResponseException when the server returns an unexpected response status code.
     */
    fun get(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap(),
    ): String? {
        // With non-empty params an unparseable url throws IllegalArgumentException here, before
        // the try in connectAndHandleResponse, so it is not wrapped in RequestException.
        val fullUrl = addParamsToUrl(url, params)

        val requestBuilder: Builder = requestBuilderFactory
            .invoke()
            .url(fullUrl)

        // addHeader appends rather than replaces, so a header already set by requestBuilderFactory
        // is sent alongside one of the same name.
        requestProperties.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }

        val request = requestBuilder.build()
        return connectAndHandleResponse(request)
    }

    /**
     * Performs a HTTP POST request to the given [url] with the given [body].
     * Returns null if and only if the endpoint signals that it has successfully handled the request, but has nothing to return.
     *
     * @param url The URL to which the request will be made.
     * @param requestProperties Additional properties to be added, which will be turned into headers.
     * @param contentType The content type of the body, defaulting to "application/x-www-form-urlencoded".
     * @throws RequestException when the request fails due to network issues, I/O problems, or runtime errors.
     * @throws ResponseException when the server returns an unexpected response status code.
     */
    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType
    ): String? {
        val requestBody: RequestBody = typeConverter.asRequestBody(body, contentType)
        val requestBuilder: Builder = requestBuilderFactory
            .invoke()
            .url(url)
            .post(requestBody)

        requestProperties.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }

        val request = requestBuilder.build()
        return connectAndHandleResponse(request)
    }

    private fun connectAndHandleResponse(request: Request): String? {
        try {
            // use closes the response on every path, including the throw and the return.
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw ResponseException(response.code, response.body?.string())
                // An absent body yields null, while an empty body yields an empty string.
                return response.body?.string()
            }
        } catch (e: IOException) {
            throw RequestException("The GET request failed because of a network issue: " + e.message, e)
        } catch (e: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: " + e.message, e)
        } catch (e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: " + e.message, e)
        }
    }

    private fun addParamsToUrl(baseUrl: String, params: Map<String, String>): String {
        // If no parameters, return the base URL as is
        if (params.isEmpty()) return baseUrl

        // Build the URL and append parameters
        val urlBuilder = baseUrl.toHttpUrl().newBuilder()
        for ((key, value) in params) {
            value?.let {
                urlBuilder.addQueryParameter(key, value)
            }
        }

        return urlBuilder.build().toString()
    }

    companion object {
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        const val jsonContentType = "application/json"
    }
}
