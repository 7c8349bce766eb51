/*
 * Maps the HeaderDecoration.Unknown variant to and from a JSON object whose only recognised key is
 * type. fromJson keeps the type string and discards every other key along with its value. A round
 * trip therefore writes back only {"type": ...}, and any other fields in the input are lost.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PageRenderingDefinition_HeaderDecoration_UnknownJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageRenderingDefinition.HeaderDecoration.Unknown>() {
  /**
   * Only index 0 exists, so every other name comes back as -1 and goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): PageRenderingDefinition.HeaderDecoration.Unknown {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null type fails here and a missing one fails after endObject, and both messages carry
        // the reader path.
        0 -> type = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageRenderingDefinition.HeaderDecoration.Unknown(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.HeaderDecoration.Unknown?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(PageRenderingDefinition.HeaderDecoration.Unknown)"
}
