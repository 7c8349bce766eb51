/*
 * Converts CodeExchangeResponse.Success to and from a JSON object with Moshi. Keys are matched
 * through a prebuilt options table, and every value goes through one shared String adapter.
 * fromJson accepts keys in any order and skips unknown ones. It rejects a JSON null as soon as it
 * is read, and rejects a missing key only after the object closes. toJson always writes the same
 * four keys in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CodeExchangeResponse_SuccessJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CodeExchangeResponse.Success>() {
    /**
     * The order here sets the when branches in fromJson: index 0 is access_token through 3 for
     * id_token, and selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
            "userinfo_token", "id_token")

    /**
     * One String adapter serves all four fields; "accessToken" is only the field name Moshi puts
     * in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "accessToken")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("CodeExchangeResponse.Success").append(')')
    }

    override fun fromJson(reader: JsonReader): CodeExchangeResponse.Success {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var accessToken: String? = null
        var refreshToken: String? = null
        var userinfoToken: String? = null
        var idToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of being stored, so an explicit null and a
                    // missing key raise different errors; a repeated key simply overwrites the
                    // earlier value.
                    accessToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
                2 -> {
                    userinfoToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
                }
                3 -> {
                    idToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("idToken", "id_token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name has not been consumed, so both the name and its value are
                    // skipped to keep the reader positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so {"access_token":"a"} fails on
        // refresh_token first.
        return CodeExchangeResponse.Success(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refresh_token", reader),
                userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
                        "userinfo_token", reader),
                idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CodeExchangeResponse.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fields are non-null, so the four keys are written unconditionally, whatever order
        // they had when read.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("userinfo_token")
        stringAdapter.toJson(writer, value_.userinfoToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
