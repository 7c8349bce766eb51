/*
 * Reads and writes the account-info response as a JSON object with one required email string. It
 * uses Moshi's streaming reader and writer and hands the string value itself to the adapter
 * obtained from the Moshi instance.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAccountInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountInfoResponse>() {
    /**
     * selectName returns index 0 from this option list for the email key and -1 for any other key.
     */
    private val options = JsonReader.Options.of("email")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")

    override fun toString() = "GeneratedJsonAdapter(GetAccountInfoResponse)"

    override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here. If email appears twice, the later value wins.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves email null and fails here with a missing-property error
        // instead.
        return GetAccountInfoResponse(
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountInfoResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
