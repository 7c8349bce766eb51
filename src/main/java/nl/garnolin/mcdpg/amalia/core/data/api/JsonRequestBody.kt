/*
 * Wraps an already serialized JSON string as an OkHttp request body, written as UTF-8 with an
 * application/json content type.
 */
package nl.garnolin.mcdpg.amalia.core.data.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

class JsonRequestBody(private val json: String) : RequestBody() {
    override fun contentType() = "application/json".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        sink.writeString(json, Charsets.UTF_8)
    }
}
