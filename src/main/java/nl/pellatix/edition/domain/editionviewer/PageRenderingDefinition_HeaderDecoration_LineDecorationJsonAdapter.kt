/*
 * Converts a header LineDecoration to and from a JSON object that holds a type string and a color
 * integer. The color passes through the ArgbColor-qualified Int adapter. fromJson accepts both
 * keys in any order, skips all other keys and builds the object once the JSON object ends. toJson
 * always writes type before color.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.edition.domain.ArgbColor

internal class PageRenderingDefinition_HeaderDecoration_LineDecorationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.HeaderDecoration.LineDecoration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The qualified adapter is found through the annotations on the field whose name is given in the
   * string below, so the field name and that string must stay the same.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_HeaderDecoration_LineDecorationJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "color")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.HeaderDecoration.LineDecoration {
    var type: String? = null
    var color: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'type' was null at ${reader.path}")
        // Both keys must be present and non-null: {"type": "x"} gets through the loop but fails at
        // construction with a missing 'color' error.
        1 -> color = intAtArgbColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'color' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageRenderingDefinition.HeaderDecoration.LineDecoration(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        color = color ?: throw JsonDataException("Required property 'color' missing at ${reader.path}")
    )
  }

  /**
   * The null check comes before beginObject, so a null value throws without writing anything.
   */
  override fun toJson(writer: JsonWriter,
      value: PageRenderingDefinition.HeaderDecoration.LineDecoration?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value.color)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(PageRenderingDefinition.HeaderDecoration.LineDecoration)"
}
