package be.pellatix.tracking.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Utility object for converting certain types to OkHttp types.
 */
internal object TypeConverter {

    /**
     * Converts [requestBody] to an OkHttp [RequestBody] with [mediaType] as the content type header.
     *
     * @param requestBody The request body.
     * @param mediaType The media type of the request body.
     * @return The [requestBody] as an OkHttp [RequestBody].
     */
    fun asRequestBody(requestBody: String, mediaType: String): RequestBody {
        // When the media type has no charset, OkHttp encodes the body as UTF-8 and appends
        // charset=utf-8.
        return requestBody.toRequestBody(mediaType.asMediaType())
    }

    /**
     * Converts this [String] to an OkHttp [MediaType].
     *
     * @return The [String] as an OkHttp [MediaType].
     */
    fun String.asMediaType(): MediaType {
        // Throws IllegalArgumentException for a malformed type; post calls this outside its try
        // block, so the exception is not wrapped in RequestException.
        return this.toMediaType()
    }
}
