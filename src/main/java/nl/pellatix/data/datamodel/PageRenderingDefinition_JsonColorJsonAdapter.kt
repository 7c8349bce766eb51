/*
 * Reads and writes PageRenderingDefinition.JsonColor as a JSON object with four required float
 * channels: alpha, red, green and blue. One shared Float adapter serves all four keys. Values are
 * copied as read, without the 0–255 scaling that ArgbColorAdapter applies.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION")
class PageRenderingDefinition_JsonColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.JsonColor>() {
    /**
     * Indices 0 to 3 returned by selectName follow this order: alpha, red, green, blue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alpha",
        "red",
        "green",
        "blue"
    )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "alpha")

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("PageRenderingDefinition.JsonColor").append(')') }

    /**
     * Locals start as null so the code can tell a key that never appeared from one that was read.
     */
    override fun fromJson(reader: JsonReader): PageRenderingDefinition.JsonColor = run {
        var alpha_: Float? = null
        var red_: Float? = null
        var green_: Float? = null
        var blue_: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicated channel key keeps the last value; unknown keys such as "hex" are
            // skipped, both name and value.
            when (reader.selectName(options)) {
                0 -> alpha_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "alpha",
                    "alpha",
                    reader
                )
                1 -> red_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "red",
                    "red",
                    reader
                )
                2 -> green_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "green",
                    "green",
                    reader
                )
                3 -> blue_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "blue",
                    "blue",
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
        // Every channel must appear; e.g. {"alpha":1,"red":0.2,"green":0.4} reaches endObject and
        // then throws missingProperty for blue.
        PageRenderingDefinition.JsonColor(
            alpha = alpha_ ?: throw Util.missingProperty("alpha", "alpha", reader),
            red = red_ ?: throw Util.missingProperty("red", "red", reader),
            green = green_ ?: throw Util.missingProperty("green", "green", reader),
            blue = blue_ ?: throw Util.missingProperty("blue", "blue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.JsonColor?) {
        // Null input is refused, so callers must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, one per channel, so output always holds
        // all four.
        writer.name("alpha")
        floatAdapter.toJson(writer, value_.alpha)
        writer.name("red")
        floatAdapter.toJson(writer, value_.red)
        writer.name("green")
        floatAdapter.toJson(writer, value_.green)
        writer.name("blue")
        floatAdapter.toJson(writer, value_.blue)
        writer.endObject()
    }
}
