/*
 * Converts a PageRenderingDefinition.Title.TitleText to and from a JSON object with the members
 * text, color and visible, all three required and non-null. fromJson reads them into nullable
 * locals in any order, skips unknown names and builds the TitleText only after endObject. toJson
 * writes them back in the order text, color, visible.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.edition.domain.ArgbColor

class PageRenderingDefinition_Title_TitleTextJsonAdapter(moshi: Moshi) :
        JsonAdapter<PageRenderingDefinition.Title.TitleText>() {
    /**
     * The indices 0, 1 and 2 in the when below follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "visible")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "text")
    /**
     * color goes through the adapter for ArgbColor-qualified Int found via this field's
     * annotation, so its JSON form is whatever that adapter reads and writes, not necessarily a
     * plain number.
     */
    @field:ArgbColor
    private val intAtArgbColorAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_Title_TitleTextJsonAdapter::class.java,
            "intAtArgbColorAdapter"), "color")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "visible")

    override fun fromJson(reader: JsonReader):
            PageRenderingDefinition.Title.TitleText {
        var text: String? = null
        var color: Int? = null
        var visible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once, while a missing key is reported only after
                    // the whole object is read. With duplicate keys, the last value wins.
                    text = stringAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
                }
                1 -> {
                    color = intAtArgbColorAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
                }
                2 -> {
                    visible = booleanAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'visible' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in the order text, color, visible, so an object holding only
        // color reports text as missing.
        return PageRenderingDefinition.Title.TitleText(
                text = text ?:
                        throw JsonDataException("Required property 'text' missing at ${reader.path}"),
                color = color ?:
                        throw JsonDataException("Required property 'color' missing at ${reader.path}"),
                visible = visible ?:
                        throw JsonDataException("Required property 'visible' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter,
            value: PageRenderingDefinition.Title.TitleText?) {
        if (value == null) {
            // Same contract as the other adapters: wrap this one with nullSafe() to allow a null
            // value.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("color")
        intAtArgbColorAdapter.toJson(writer, value.color)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("PageRenderingDefinition.Title.TitleText")
            append(')')
        }
}
