package be.pellatix.tracking.base.http

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A simple HTTP client based on OkHttp.
 */
internal class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter
) {
    // This empty companion allows extension functions to be declared on HttpClient.Companion.
    companion object;

    /**
     * Performs a HTTP POST request.
     *
     * @param url URL to send the request to.
     * @param requestProperties Headers to include in the request.
     * @param body Body to send with the request.
     * @param contentType Content type of the body.
     * @return Response of the request.
     * @throws ResponseException If the server responds with an error.
     * @throws RequestException If the request fails.
     */
    fun post(
        url: String,
        requestProperties: Map<String, String>,
        body: String,
        contentType: String
    ): String? {
        val request = requestBuilderFactory().url(url)
            .post(typeConverter.asRequestBody(body, contentType))
        // addHeader keeps values already set on the builder, so a repeated name produces multiple
        // headers.
        requestProperties.forEach { request.addHeader(it.key, it.value) }
        return connectAndHandleResponse(request.build())
    }

    /**
     * Sends the request and extracts the response.
     *
     * @param request Request to handle.
     * @return Response.
     * @throws ResponseException If the server responds with an error.
     * @throws RequestException If the request fails.
     */
    fun connectAndHandleResponse(request: Request): String? {
        // IllegalStateException must stay before RuntimeException, its supertype, or that clause
        // becomes unreachable.
        try {
            // use closes the response and its body on every path, including thrown exceptions.
            okHttpClient.newCall(request).execute().use {
                if (!it.isSuccessful) {
                    // The error body is read here, before the response closes; it may be null.
                    throw ResponseException(it.code, it.body?.string())
                }
                // Null when the response has no body; string() consumes the body and can be read
                // only once.
                return it.body?.string()
            }
        } catch (ioException: IOException) {
            throw RequestException("The ${request.method} request failed because of a network issue: ${ioException.message}", ioException)
        } catch (illegalStateException: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${illegalStateException.message}", illegalStateException)
        } catch (runtimeException: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${runtimeException.message}", runtimeException)
        }
    }
}
