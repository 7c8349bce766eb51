package be.pellatix.tracking.base.http

/**
 * The server answered with an error status.
 */
internal data class ResponseException(val code: Int, val body: String?) :
    Exception("The server responded with $code: $body")
