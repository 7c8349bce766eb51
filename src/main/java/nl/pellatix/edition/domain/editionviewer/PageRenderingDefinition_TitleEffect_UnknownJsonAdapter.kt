/*
 * Reads and writes a TitleEffect.Unknown as a JSON object whose only known member is the string
 * "type". fromJson scans the object, keeps the last non-null "type" it sees and skips every other
 * name. toJson writes back only that one member.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageRenderingDefinition_TitleEffect_UnknownJsonAdapter(moshi: Moshi) :
        JsonAdapter<PageRenderingDefinition.TitleEffect.Unknown>() {
    /**
     * selectName returns index 0 in this table for "type", and -1 for any name not in the table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")

    override fun fromJson(reader: JsonReader):
            PageRenderingDefinition.TitleEffect.Unknown {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once instead of being treated as absent,
                    // and a repeated "type" key overwrites the earlier value.
                    type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or an object holding only unknown keys, type is still null and this throws, so a
        // parsed Unknown always carries a type.
        return PageRenderingDefinition.TitleEffect.Unknown(
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter,
            value: PageRenderingDefinition.TitleEffect.Unknown?) {
        if (value == null) {
            // A null value is rejected, so a caller that must write null has to wrap this adapter
            // with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.Unknown")
            append(')')
        }
}
