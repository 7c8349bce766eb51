/*
 * Converts ReportProblemData to and from JSON by hand: fromJson streams the object's keys into
 * local variables and then checks the required fields, while toJson writes all four properties in
 * a fixed order. The options list and the when branches share one index order, so both must change
 * together.
 */
package nl.pellatix.edition.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ReportProblemData].
 */
class ReportProblemDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportProblemData>() {
    /**
     * selectName returns the index of a matching key in this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "description", "deviceInfo")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): ReportProblemData {
        var name: String? = null
        var email: String? = null
        var description: String? = null
        var deviceInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; e.g.
            // {"email":"a","description":"b","deviceInfo":"c","x":1} skips x and leaves name null.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails right away, whereas an absent field
                // only fails after the object is closed.
                1 -> email = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
                3 -> deviceInfo = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'deviceInfo' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here never appeared in the input, so construction throws
        // instead of building a partial report.
        return ReportProblemData(
            name = name,
            email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
            description = description
                ?: throw JsonDataException("Required property 'description' missing at ${reader.path}"),
            deviceInfo = deviceInfo
                ?: throw JsonDataException("Required property 'deviceInfo' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportProblemData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // With Moshi's default writer settings a null name is left out together with its key
        // rather than written as null.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("deviceInfo")
        stringAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportProblemData)"
}
