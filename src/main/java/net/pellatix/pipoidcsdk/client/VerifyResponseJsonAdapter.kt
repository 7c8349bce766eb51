/*
 * Converts VerifyResponse to and from a JSON object whose only recognised field is the string
 * pipLoginToken. Reading tolerates extra fields, and writing emits just that one field. String
 * values go through an adapter taken from the supplied Moshi instance.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifyResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VerifyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pipLoginToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "pipLoginToken")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VerifyResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): VerifyResponse {
        var pipLoginToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches pipLoginToken, and -1 covers any unknown name, whose name and value
            // are both skipped. For example, {"a":1,"pipLoginToken":"t"} yields "t".
            when (reader.selectName(options)) {
                0 -> pipLoginToken = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pipLoginToken", "pipLoginToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null fails earlier with unexpectedNull. A field that never appears fails
        // here with missingProperty.
        return VerifyResponse(
                pipLoginToken = pipLoginToken ?: throw Util.missingProperty("pipLoginToken", "pipLoginToken", reader)
        )
    }

    /**
     * A null value throws instead of producing JSON null. Callers that need null output must wrap
     * this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: VerifyResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pipLoginToken")
        stringAdapter.toJson(writer, value.pipLoginToken)
        writer.endObject()
    }
}
