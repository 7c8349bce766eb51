/*
 * Reads and writes DevicePollResponse.Success as a flat JSON object through Moshi, using a
 * selectName options table and one shared String adapter for all four token fields. Parsing
 * tolerates any key order and extra keys. It fails fast on a null value and, once the object ends,
 * on any of the four keys that never appeared. Writing emits the keys in a fixed order and throws
 * if given null instead of a value.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicePollResponse_SuccessJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DevicePollResponse.Success>() {
    /**
     * selectName returns the position in this list, which the when in fromJson maps to fields,
     * e.g. "userinfo_token" gives 2; unlisted keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
            "userinfo_token", "id_token")

    /**
     * Shared by every field; the "accessToken" argument only labels errors Moshi reports from this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "accessToken")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("DevicePollResponse.Success").append(')') }

    /**
     * Any JSON that is not an object fails at beginObject before any field is read.
     */
    override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
        var accessToken: String? = null
        var refreshToken: String? = null
        var userinfoToken: String? = null
        var idToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Throws on an explicit null rather than deferring to the missing-key check;
                    // if a key appears twice, the last value wins.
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
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue or the value would be misread as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here, after endObject, and the first missing key in argument
        // order is the one reported, e.g. an object with only id_token fails on access_token.
        return DevicePollResponse.Success(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refresh_token", reader),
                userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
                        "userinfo_token", reader),
                idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DevicePollResponse.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed and independent of the order the keys were parsed in.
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
