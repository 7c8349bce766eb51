/*
 * Converts a PageRenderingDefinition.JsonColor to and from a JSON object with four float keys:
 * alpha, red, green and blue. Both directions share one float adapter, which is taken from the
 * Moshi instance at construction. fromJson gathers each key into a nullable local and skips
 * unknown keys. It builds the color only after the whole object is read, so a missing key fails at
 * the end, while a null value fails at once.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PageRenderingDefinition_JsonColorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PageRenderingDefinition.JsonColor>() {
  /**
   * The order of keys here fixes the indexes that selectName returns in fromJson, with alpha as 0
   * and blue as 3. If this list is reordered, the when branches must be reordered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alpha", "red", "green",
      "blue")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "alpha")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PageRenderingDefinition.JsonColor").append(')') }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PageRenderingDefinition.JsonColor {
    // A null here means the key has not been seen yet. If a key appears twice, the last value
    // wins, so {"alpha":1,"alpha":0.5} yields an alpha of 0.5.
    var alpha: Float? = null
    var red: Float? = null
    var green: Float? = null
    var blue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alpha = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'alpha' was null at ${reader.path}")
        1 -> red = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'red' was null at ${reader.path}")
        2 -> green = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'green' was null at ${reader.path}")
        3 -> blue = floatAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'blue' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four keys is absent, this throws JsonDataException naming the first missing
    // key in argument order. For example, an object with only red, green and blue fails on alpha.
    return PageRenderingDefinition.JsonColor(
        alpha = alpha ?: throw JsonDataException("Required property 'alpha' missing at ${reader.path}"),
        red = red ?: throw JsonDataException("Required property 'red' missing at ${reader.path}"),
        green = green ?: throw JsonDataException("Required property 'green' missing at ${reader.path}"),
        blue = blue ?: throw JsonDataException("Required property 'blue' missing at ${reader.path}")
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PageRenderingDefinition.JsonColor?) {
    // Writing null throws instead of emitting a JSON null, so callers that need nulls must use
    // this adapter's nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alpha")
    floatAdapter.toJson(writer, value.alpha)
    writer.name("red")
    floatAdapter.toJson(writer, value.red)
    writer.name("green")
    floatAdapter.toJson(writer, value.green)
    writer.name("blue")
    floatAdapter.toJson(writer, value.blue)
    writer.endObject()
  }
}
