/*
 * Converts ArticleDataElement values to and from a JSON object with two required, non-null string
 * keys, text and type. fromJson collects both values in any order, skips unknown keys, and builds
 * the element after the object closes. toJson writes text and then type.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataElement>() {

  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  /**
   * A single String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      setOf(), "text")

  override fun fromJson(reader: JsonReader): ArticleDataElement {
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is text and 1 is type, following the order of options; a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
      0 -> text = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'text' was null at ${reader.path}")
      1 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'type' was null at ${reader.path}")
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    // A key that never appeared is only caught after the object ends; for example, {"text":"a"}
    // fails here because type is missing.
    reader.endObject()
    return ArticleDataElement(
        text = text ?: throw JsonDataException("Required property 'text' missing at ${reader.path}"),
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataElement?) {
    // This adapter refuses null; a nullable element must go through a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleDataElement)"
}
