package be.pellatix.advertising.banner.base.http

/**
 * Wraps a low-level failure with a readable message; because it is a data class, equality compares
 * message and cause.
 */
data class RequestException(override val message: String, override val cause: java.lang.Exception) : Exception(message, cause)
