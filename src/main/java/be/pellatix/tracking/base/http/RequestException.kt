package be.pellatix.tracking.base.http

/**
 * Gets thrown when a [HttpClient] request fails.
 *
 * @property message Description of the failure.
 * @property cause Exception that caused the failure.
 */
internal data class RequestException(override val message: String, override val cause: Exception) :
    Exception(message, cause)
