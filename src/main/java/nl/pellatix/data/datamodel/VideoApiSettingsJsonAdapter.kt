/*
 * Converts VideoApiSettings to and from a JSON object with five string fields. fromJson reads the
 * object in one pass, matching each key against a fixed option table and storing values in local
 * nullables. It builds the result only after endObject, and throws if any of the five keys never
 * appeared. A JSON null for any key fails at once inside the loop instead. toJson writes the same
 * five keys in a fixed order, and one string adapter serves every field.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [VideoApiSettings]. All five fields are required; a missing or
 * null field throws [com.squareup.moshi.JsonDataException].
 */
class VideoApiSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoApiSettings>() {

    /**
     * Option indices 0 to 4 follow this order, and the when branches in fromJson rely on it, so
     * reordering here without changing the branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "user",
        "password",
        "brandShort",
        "endpointUrl",
        "product"
    )

    /**
     * This single adapter is shared by all five fields, even though it is created with the name
     * "user".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(VideoApiSettings)"

    override fun fromJson(reader: JsonReader): VideoApiSettings {
        // The locals start as null so that after the loop a null can only mean the key was absent,
        // because an explicit JSON null has already thrown.
        var user: String? = null
        var password: String? = null
        var brandShort: String? = null
        var endpointUrl: String? = null
        var product: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index or -1 for an unknown key. When a key is repeated,
            // its last value wins.
            when (reader.selectName(options)) {
                0 -> user = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> brandShort = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandShort", "brandShort", reader)
                3 -> endpointUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endpointUrl", "endpointUrl", reader)
                4 -> product = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("product", "product", reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in argument order after the whole object is read, so {"user":"a"} is consumed
        // fully and then fails on password.
        return VideoApiSettings(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            brandShort = brandShort ?: throw Util.missingProperty("brandShort", "brandShort", reader),
            endpointUrl = endpointUrl ?: throw Util.missingProperty("endpointUrl", "endpointUrl", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoApiSettings?) {
        // A null value is rejected here, so callers that need null support must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value_.user)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("brandShort")
        stringAdapter.toJson(writer, value_.brandShort)
        writer.name("endpointUrl")
        stringAdapter.toJson(writer, value_.endpointUrl)
        writer.name("product")
        stringAdapter.toJson(writer, value_.product)
        writer.endObject()
    }
}
