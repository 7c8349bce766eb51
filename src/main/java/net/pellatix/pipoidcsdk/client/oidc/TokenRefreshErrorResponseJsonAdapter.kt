/*
 * Converts the OAuth error body of a refused refresh to and from TokenRefreshErrorResponse with
 * Moshi. The error key is required and must not be null, while error_description may be absent or
 * null. Parsing matches keys by their index in options and skips the rest. Writing emits error and
 * then error_description, and a null value is refused.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenRefreshErrorResponse>() {
    /**
     * Index 0 is error and index 1 is error_description, as the when in fromJson expects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Kept apart from stringAdapter because its result is allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorDescription")

    override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
        var error: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for error fails at once, since the field is required.
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                // A JSON null description is stored as null instead of being rejected as in case
                // 0.
                1 -> errorDescription = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing error key fails here; a missing description stays null, matching the data
        // class default.
        return TokenRefreshErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            errorDescription = errorDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRefreshErrorResponse?) {
        // Refuses a null value instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        nullableStringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshErrorResponse)"
}
