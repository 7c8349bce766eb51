/*
 * Reads and writes PageRenderingDefinition.TitleEffect.TypefaceEffect as a JSON object carrying a
 * single required string key, type. Any other keys found while reading are dropped, so writing the
 * result back emits only type.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION")
class PageRenderingDefinition_TitleEffect_TypefaceEffectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.TitleEffect.TypefaceEffect>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(72) { append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.TypefaceEffect").append(')') }

    override fun fromJson(reader: JsonReader): PageRenderingDefinition.TitleEffect.TypefaceEffect = run {
        var type_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type and -1 is any other name, whose name and value are both skipped; a
            // duplicated type keeps the last value.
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
        // A type that was present but null already failed above; one that never appeared fails
        // here with missingProperty.
        PageRenderingDefinition.TitleEffect.TypefaceEffect(
            type = type_ ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageRenderingDefinition.TitleEffect.TypefaceEffect?) {
        // Null input is rejected, so nullable call sites need this adapter wrapped in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
