/*
 * Turns ArticleDataElement into and out of a JSON object with the keys text and type, sharing one
 * string adapter for both fields. fromJson collects the two strings, skips other keys, and throws
 * JsonDataException when either is null or missing. toJson writes text then type.
 */
package nl.pellatix.edition.domain.cnv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleDataElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDataElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): ArticleDataElement {
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for text and 1 for type by their place in options, or -1 for any other
      // key, whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
        1 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleDataElement(
        text = text ?: throw JsonDataException("Required property 'text' missing at ${reader.path}"),
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDataElement?) {
    // Null is refused rather than written; a caller needing JSON null wraps the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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
