package be.pellatix.advertising.userprofile.base.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The server answered with an error status.
 */
class ResponseException(val code: Int, val body: String?) : Exception("The server responded with $code: $body")

/**
 * The request could not be made or completed.
 */
class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)

/**
 * Turns request bodies into OkHttp bodies.
 */
object TypeConverter {
    fun asRequestBody(body: String, contentType: String): RequestBody = body.toRequestBody(contentType.toMediaType())
}
