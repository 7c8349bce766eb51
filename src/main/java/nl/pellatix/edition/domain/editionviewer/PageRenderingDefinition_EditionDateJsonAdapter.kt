/*
 * Reads and writes an EditionDate as a JSON object with the keys color, text and visible, and the
 * JSON key color fills the textColor property. fromJson collects the values into nullable locals
 * in a single pass and builds the object only after the closing brace. toJson always writes the
 * three keys in that fixed order.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nl.pellatix.edition.domain.ArgbColor

internal class PageRenderingDefinition_EditionDateJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.EditionDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", "text", "visible")

  /**
   * Moshi finds the ArgbColor qualifier by looking up the field named in the string below, so
   * renaming this field also means changing that string.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_EditionDateJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "textColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "visible")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.EditionDate {
    var textColor: Int? = null
    var text: String? = null
    var visible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails right here, so {"color": null} reports a null value rather
        // than a missing property.
        0 -> textColor = intAtArgbColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'textColor' was null at ${reader.path}")
        1 -> text = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'text' was null at ${reader.path}")
        2 -> visible = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'visible' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Once the unmatched name is dropped, its whole value is skipped, nested objects or
          // arrays included, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so the keys may come in any order, a duplicate key
    // keeps its last value, and any absent key throws.
    return PageRenderingDefinition.EditionDate(
        textColor = textColor ?: throw JsonDataException("Required property 'textColor' missing at ${reader.path}"),
        text = text ?: throw JsonDataException("Required property 'text' missing at ${reader.path}"),
        visible = visible ?: throw JsonDataException("Required property 'visible' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.EditionDate?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    intAtArgbColorAdapter.toJson(writer, value.textColor)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PageRenderingDefinition.EditionDate)"
}
