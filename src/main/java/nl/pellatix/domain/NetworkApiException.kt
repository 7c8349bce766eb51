/*
 * Models network-layer failures as a sealed hierarchy: no response, timeout, an unclassified
 * failure, and an HTTP error response. The HTTP variant carries the status code plus text
 * renderings of the request and response for its message. generateGeneralDomainError matches on
 * these subtypes to choose a domain error, so adding a subtype also means mapping it there.
 */
package nl.pellatix.domain

import retrofit2.Response

/**
 * Overriding cause exposes the wrapped Throwable through the standard cause property.
 */
sealed class NetworkApiException(override val cause: Throwable? = null) : Exception() {

    object NoResponseException : NetworkApiException()

    class TimeoutException(e: Throwable?) : NetworkApiException(e)

    class UnknownNetworkApiException(e: Throwable?) : NetworkApiException(e)

    class NetworkApiHttpException(
        private val body: String,
        val responseCode: Int = 0,
        private val rawResponse: String = "",
        private val rawRequest: String = "",
        e: Throwable? = null,
    ) : NetworkApiException(e) {

        companion object {

            /**
             * Uses the OkHttp raw response's toString and appends its headers.
             */
            fun rawResponse(response: Response<*>) =
                response.raw().toString() + " headers=`${response.raw().headers}`"

            fun rawRequest(response: Response<*>) =
                response.raw().request.toString() + " headers=`${response.raw().request.headers}`"

            /**
             * errorBody().string() reads and consumes the body stream, and the status message is
             * used when there is no error body.
             */
            fun fromResponse(response: Response<*>) = NetworkApiHttpException(
                body = response.errorBody()?.string() ?: response.message(),
                responseCode = response.code(),
                rawResponse = rawResponse(response),
                rawRequest = rawRequest(response),
            )
        }

        /**
         * The message is built once, when the exception is constructed.
         */
        override val message: String =
            "Network error occurred, response code: $responseCode, body: $body," +
                    " request: $rawRequest, response: $rawResponse"

        /* Don't fill in the stacktrace of this Throwable. */
        override fun fillInStackTrace(): Throwable = this
    }
}
