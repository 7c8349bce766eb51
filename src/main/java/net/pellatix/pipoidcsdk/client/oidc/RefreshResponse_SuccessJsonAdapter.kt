/*
 * Converts the refresh success JSON of the token endpoint to and from RefreshResponse.Success with
 * Moshi, mapping the snake_case keys onto the three token fields. fromJson reads the object in one
 * pass, matches each key by its index in options, skips unknown keys, and requires all three
 * tokens. toJson writes the three keys in a fixed order and refuses a null value.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResponse_SuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshResponse.Success>() {
    /**
     * The when in fromJson relies on this order: 0 is access_token, 1 is userinfo_token and 2 is
     * refresh_token.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "userinfo_token", "refresh_token")

    /**
     * One String adapter serves all three fields; the last argument only names the field in
     * Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): RefreshResponse.Success {
        var accessToken: String? = null
        var userinfoToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull. A key
                // that is absent fails only after the object ends, with missingProperty.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> userinfoToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                else -> {
                    // selectName returns -1 for keys not in options; the name and then its value
                    // are skipped so that the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails if any of the three tokens never appeared, naming both the Kotlin property and the
        // JSON key.
        return RefreshResponse.Success(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken", "userinfo_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshResponse.Success?) {
        // Null is refused rather than written as JSON null; nullSafe() wraps the adapter when null
        // must be allowed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("userinfo_token")
        stringAdapter.toJson(writer, value_.userinfoToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RefreshResponse.Success)"
}
