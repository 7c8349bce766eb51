/*
 * Reads and writes PageRenderingDefinition.HeaderDecoration.Unknown as a JSON object whose only
 * kept key is type, a required string. Every other key is skipped when reading, so the object is
 * rebuilt from type alone, and writing emits just that one key.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION")
class PageRenderingDefinition_HeaderDecoration_UnknownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.HeaderDecoration.Unknown>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(70) { append("GeneratedJsonAdapter(").append("PageRenderingDefinition.HeaderDecoration.Unknown").append(')') }

    override fun fromJson(reader: JsonReader): PageRenderingDefinition.HeaderDecoration.Unknown = run {
        var type_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for type and -1 for any other name; a null type fails right
            // away, while a missing one fails only after endObject.
            when (reader.selectName(options)) {
                0 -> type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. {"type":"x","size":3} yields Unknown(type = "x"), and writing that back gives
        // {"type":"x"}.
        PageRenderingDefinition.HeaderDecoration.Unknown(
            type = type_ ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.HeaderDecoration.Unknown?) {
        // Null input is rejected, so a nullSafe() wrapper is needed wherever the value may be
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
