/*
 * Reads and writes a PageRenderingDefinition.TitleEffect.TypefaceEffect, a JSON object whose only
 * known key is type, which must be a non-null string. fromJson skips every other key, and toJson
 * writes back only the type. As a result, extra keys in the input are lost on a round trip.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PageRenderingDefinition_TitleEffect_TypefaceEffectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.TitleEffect.TypefaceEffect>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.TypefaceEffect").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PageRenderingDefinition.TitleEffect.TypefaceEffect {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for type and -1 for any other name. A null type value throws at once,
      // while an absent type throws only after the object closes.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageRenderingDefinition.TitleEffect.TypefaceEffect(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter,
      value: PageRenderingDefinition.TitleEffect.TypefaceEffect?) {
    // A null effect is rejected rather than written as a JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
