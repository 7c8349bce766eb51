/*
 * Reads and writes a PageRenderingDefinition.TitleEffect.AmpersandEffect as a JSON object holding
 * a type string and a color integer. The string goes through Moshi's plain String adapter. The
 * color goes through the Int adapter that Moshi resolves for the ArgbColor qualifier on the field
 * below. The type value is passed through as given, and nothing here checks it against other
 * effect kinds.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import nl.pellatix.edition.domain.ArgbColor

class PageRenderingDefinition_TitleEffect_AmpersandEffectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.TitleEffect.AmpersandEffect>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The qualifier is read back from this field by name, so the string passed to
   * getFieldJsonQualifierAnnotations must match the field's name.
   */
  @field:ArgbColor
  private val intAtArgbColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      Types.getFieldJsonQualifierAnnotations(PageRenderingDefinition_TitleEffect_AmpersandEffectJsonAdapter::class.java,
      "intAtArgbColorAdapter"), "color")

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.TitleEffect.AmpersandEffect").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PageRenderingDefinition.TitleEffect.AmpersandEffect {
    var type: String? = null
    var color: Int? = null
    reader.beginObject()
    // Keys may arrive in any order. selectName maps type to 0 and color to 1, and any other key is
    // skipped along with its whole value, including nested objects.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'type' was null at ${reader.path}")
        1 -> color = intAtArgbColorAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'color' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageRenderingDefinition.TitleEffect.AmpersandEffect(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        color = color ?: throw JsonDataException("Required property 'color' missing at ${reader.path}")
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter,
      value: PageRenderingDefinition.TitleEffect.AmpersandEffect?) {
    // A null input throws, and wrapping the adapter with nullSafe() is the way to allow null.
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
}
