/*
 * Converts between JSON objects and GoalAlertErrorConflict by matching field names against a
 * prebuilt options table and handing each value to Moshi's Int or String adapter. Reading collects
 * both fields into nullable locals and builds the object only if both were present and non-null.
 * Writing emits code, then description.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalAlertErrorConflictJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalAlertErrorConflict>() {
    /**
     * The index order here fixes the selectName results used in fromJson: 0 is code and 1 is
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    override fun fromJson(reader: JsonReader): GoalAlertErrorConflict {
        var code: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field fails right away rather than being
                // treated as missing.
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> description = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped, and extra fields from the server do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, and a key that never appeared throws here, naming
        // the missing property.
        return GoalAlertErrorConflict(
            code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}"),
            description = description ?: throw JsonDataException("Required property 'description' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertErrorConflict?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoalAlertErrorConflict)"
}
