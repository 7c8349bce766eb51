/*
 * Wraps one Ktor request builder so callers can fill its URL query parameters and headers inside
 * scoped blocks that use the infix `with` helpers, writing straight into that request.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder

internal class AmaliaHttpClientBuilder(httpRequestBuilder: HttpRequestBuilder) {
    private val parametersBuilder = AmaliaUrlParametersBuilder(httpRequestBuilder.url.parameters)
    private val headersBuilder = AmaliaHeadersBuilder(httpRequestBuilder.headers)

    fun urlParameters(block: AmaliaUrlParametersBuilder.() -> Unit) {
        parametersBuilder.block()
    }

    fun headers(block: AmaliaHeadersBuilder.() -> Unit) {
        headersBuilder.block()
    }
}
