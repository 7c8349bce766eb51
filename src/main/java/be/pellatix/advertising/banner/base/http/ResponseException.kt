package be.pellatix.advertising.banner.base.http

/**
 * The server answered with an error status.
 */
class ResponseException(val code: Int, val body: String?) : Exception("The server responded with $code: $body")
