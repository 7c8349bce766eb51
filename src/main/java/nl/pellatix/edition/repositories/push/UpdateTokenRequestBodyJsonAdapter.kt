/*
 * Converts UpdateTokenRequestBody to and from a JSON object with Moshi, using one shared String
 * adapter for all four fields. Reading matches each name against a prebuilt options table, so the
 * index from selectName picks the field. Unknown names are skipped, and a JSON null in any known
 * field fails. After the object ends, both tokens must be present, while an absent applicationMode
 * or platformIdentifier falls back to the same defaults the data class declares. Writing emits all
 * four fields every time and throws on a null value instead of writing JSON null.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateTokenRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTokenRequestBody>() {
    /**
     * The order here is what the when branches in fromJson rely on: index 0 is newDeviceToken and
     * index 3 is platformIdentifier, so reordering these names changes which field each branch
     * fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "newDeviceToken", "oldDeviceToken", "applicationMode", "platformIdentifier"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "newDeviceToken"
    )

    override fun toString(): String = "GeneratedJsonAdapter(UpdateTokenRequestBody)"

    override fun fromJson(reader: JsonReader): UpdateTokenRequestBody {
        reader.beginObject()
        var newDeviceToken: String? = null
        var oldDeviceToken: String? = null
        var applicationMode: String? = null
        var platformIdentifier: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newDeviceToken = (stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'newDeviceToken' was null at ${reader.path}"))
                1 -> oldDeviceToken = (stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'oldDeviceToken' was null at ${reader.path}"))
                2 -> applicationMode = (stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'applicationMode' was null at ${reader.path}"))
                3 -> platformIdentifier = (stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'platformIdentifier' was null at ${reader.path}"))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, once the whole object has been read; for example,
        // {"oldDeviceToken":"a"} is consumed fully and then fails here.
        if (newDeviceToken == null) throw JsonDataException("Required property 'newDeviceToken' missing at ${reader.path}")
        if (oldDeviceToken == null) throw JsonDataException("Required property 'oldDeviceToken' missing at ${reader.path}")
        // The constructor takes only the required tokens, so the data class defaults apply first;
        // copy then swaps in the parsed values. A body without applicationMode keeps "release".
        return UpdateTokenRequestBody(
            newDeviceToken = newDeviceToken,
            oldDeviceToken = oldDeviceToken
        ).copy(
            applicationMode = applicationMode ?: "release",
            platformIdentifier = platformIdentifier ?: "Android"
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateTokenRequestBody?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("newDeviceToken")
        stringAdapter.toJson(writer, value.newDeviceToken)
        writer.name("oldDeviceToken")
        stringAdapter.toJson(writer, value.oldDeviceToken)
        writer.name("applicationMode")
        stringAdapter.toJson(writer, value.applicationMode)
        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value.platformIdentifier)
        writer.endObject()
    }
}
