/*
 * Converts SelectivesTokenResponse to and from JSON objects using Moshi. fromJson reads fields in
 * any order by matching names against the options table, skips unknown names, and builds the
 * response only after the whole object has been read. toJson always writes all three names in a
 * fixed order. Both directions share the two string adapters, which are built once from the Moshi
 * instance.
 */
package nl.pellatix.edition.domain.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectivesTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectivesTokenResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is userId, 1 is
     * emailAddress and 2 is jwtToken.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId", "emailAddress", "jwtToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SelectivesTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SelectivesTokenResponse {
        var userId: String? = null
        var emailAddress: String? = null
        var jwtToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for userId or jwtToken fails at once, while a null
                // emailAddress is simply stored as null.
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                1 -> emailAddress = nullableStringAdapter.fromJson(reader)

                2 -> jwtToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jwtToken", "jwtToken", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is absent from the object fails here with a missing-property
        // error. If a name is repeated, its last value is kept.
        return SelectivesTokenResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            emailAddress = emailAddress,
            jwtToken = jwtToken ?: throw Util.missingProperty("jwtToken", "jwtToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectivesTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("jwtToken")
        stringAdapter.toJson(writer, value_.jwtToken)
        writer.endObject()
    }
}
