/*
 * Turns network-layer exceptions into a closed set of repository errors, so callers can branch on
 * one sealed type. The companion's `of` is the entry point. It returns an existing
 * RepositoryException unchanged, sends a NetworkApiException through a mapping based on its
 * subtype and status code, and wraps anything else in Unknown. Every subclass keeps the exception
 * it came from as its cause.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.repositories.retrofit.NetworkApiException

sealed class RepositoryException(cause: Exception? = null) : Exception(cause) {

    class UpdateRequired(override val cause: NetworkApiException.NetworkApiHttpException) :
        RepositoryException(cause)

    class PaymentRequired(val body: String, override val cause: NetworkApiException.NetworkApiHttpException) :
        RepositoryException(cause)

    class ResourceNotAvailable(override val cause: NetworkApiException.TimeoutException) :
        RepositoryException(cause)

    class Network(override val cause: NetworkApiException) : RepositoryException(cause)

    class UserLoggedOutException(override val cause: NetworkApiException.UserLoggedOutException) :
        RepositoryException(cause)

    class UnexpectedResponse(
        override val cause: NetworkApiException.NetworkApiHttpException
    ) : RepositoryException(cause) {

        val responseCode: Int = cause.responseCode
        val body: String = cause.body

        /**
         * Only an HTTP 404 counts here; timeouts never reach this class, because `of` turns them
         * into ResourceNotAvailable.
         */
        fun isResourceNotAvailable(): Boolean {
            return responseCode == 404
        }
    }

    class Unknown(override val cause: Exception? = null) : RepositoryException(cause)

    companion object {

        /**
         * Calling this twice does not nest wrappers, because a RepositoryException passes straight
         * through.
         */
        fun of(e: Exception): RepositoryException {
            return when (e) {
                is RepositoryException -> e
                is NetworkApiException -> ofNetworkApiException(e)
                else -> Unknown(e)
            }
        }

        private fun ofNetworkApiException(e: NetworkApiException): RepositoryException {
            // HTTP errors are split by status code: 440 gives UpdateRequired, 402 gives
            // PaymentRequired with the response body, and any other code, such as 404 or 500,
            // gives UnexpectedResponse. Subtypes not listed fall through to Network.
            return when (e) {
                is NetworkApiException.NetworkApiHttpException -> when (e.responseCode) {
                    440 -> UpdateRequired(e)
                    402 -> PaymentRequired(e.body, e)
                    else -> UnexpectedResponse(e)
                }
                is NetworkApiException.TimeoutException -> ResourceNotAvailable(e)
                is NetworkApiException.UserLoggedOutException -> UserLoggedOutException(e)
                else -> Network(e)
            }
        }
    }
}
