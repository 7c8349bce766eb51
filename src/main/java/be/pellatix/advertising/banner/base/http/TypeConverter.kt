package be.pellatix.advertising.banner.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns strings into OkHttp media types and request bodies; toMediaType throws
 * IllegalArgumentException when the media-type string cannot be parsed.
 */
object TypeConverter {
    fun asRequestBody(requestBody: String, mediaType: String): RequestBody {
        return requestBody.toRequestBody(asMediaType(mediaType))
    }

    fun asMediaType(mediaType: String): MediaType {
        return mediaType.toMediaType()
    }
}
