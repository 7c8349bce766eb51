/*
 * Reads and writes TextOverride as a JSON object with Int start and end and a nested values
 * object. fromJson requires start and end, parses values through the TextOverrideValue adapter
 * Moshi supplies, and keeps the constructor's default values when that key is absent. toJson
 * writes all three keys.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonDataException

class TextOverrideJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<TextOverride>() {

    private val options = com.squareup.moshi.JsonReader.Options.of(
        "start",
        "end",
        "values")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "start")
    private val textOverrideValueAdapter = moshi.adapter<TextOverrideValue>(TextOverrideValue::class.java, emptySet(), "values")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TextOverride {
        reader.beginObject()
        var start: Int? = null
        var end: Int? = null
        var values: TextOverrideValue? = null

        while (reader.hasNext()) {
            // Each key rejects an explicit null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> start = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'start' was null at ${reader.path}")
                1 -> end = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'end' was null at ${reader.path}")
                2 -> values = textOverrideValueAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'values' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructed without values so the class default is in place before the copy below
        // decides whether to keep it.
        var result = TextOverride(
            start = start ?: throw JsonDataException("Required property 'start' missing at ${reader.path}"),
            end = end ?: throw JsonDataException("Required property 'end' missing at ${reader.path}")
        )
        // For {"start":3,"end":7} values stays at TextOverrideValue(); any parsed values object
        // replaces it.
        result = result.copy(values = values ?: result.values)
        return result
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TextOverride?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // start, end and values are always written, so a defaulted values object appears
        // explicitly on output.
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value.start)
        writer.name("end")
        intAdapter.toJson(writer, value.end)
        writer.name("values")
        textOverrideValueAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextOverride)"
}
