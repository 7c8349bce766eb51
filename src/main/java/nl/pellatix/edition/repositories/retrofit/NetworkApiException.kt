package nl.pellatix.edition.repositories.retrofit

sealed class NetworkApiException(override val cause: Throwable? = null) : Exception() {

    /**
     * Request timed-out or no connection established
     */
    class TimeoutException(cause: Throwable?) : NetworkApiException(cause)

    /**
     * API returned an error, response code non 2xx
     */
    class NetworkApiHttpException(
        val body: String,
        val responseCode: Int = 0,
        cause: Throwable? = null,
    ) : NetworkApiException(cause) {
        /**
         * responseCode is 0 unless the caller passes one.
         */
        override val message: String
            get() = "Network error occurred, response code: $responseCode, body: $body"

        // No stack trace is captured for this exception.
        override fun fillInStackTrace(): Throwable {
            return this
        }
    }

    /**
     * Wraps any other failure of a network call
     */
    class UnknownNetworkApiException(cause: Throwable?) : NetworkApiException(cause)

    /**
     * Unlike the other subclasses, this one requires a non-null cause.
     */
    class UserLoggedOutException(cause: Throwable) : NetworkApiException(cause)
}
