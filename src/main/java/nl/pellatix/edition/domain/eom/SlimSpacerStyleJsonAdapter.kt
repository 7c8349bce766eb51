/*
 * Converts SlimSpacerStyle to and from JSON with the keys height, width and color. Height and
 * width share a plain Int adapter. Color uses an adapter that carries the JsonRgbaColor qualifier
 * read from its property. Absent keys take the zero defaults of SlimSpacerStyle(), explicit nulls
 * throw, and unknown keys are skipped.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SlimSpacerStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlimSpacerStyle>() {
  /**
   * The indices 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "color")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "height")

  /**
   * The qualifier is found by the property name in the string, so a rename must update both.
   */
  @JsonRgbaColor
  private val intAtJsonRgbaColorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(SlimSpacerStyleJsonAdapter::class.java, "intAtJsonRgbaColorAdapter"), "color")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlimSpacerStyle").append(')') }

  override fun fromJson(reader: JsonReader): SlimSpacerStyle {
    var height: Int? = null
    var width: Int? = null
    var color: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> height = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at ${reader.path}")
        1 -> width = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at ${reader.path}")
        // An explicit null color throws and does not become the default of 0.
        2 -> color = intAtJsonRgbaColorAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'color' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This supplies defaults for absent keys. For example, {"height":8} gives
    // SlimSpacerStyle(height = 8, width = 0, color = 0).
    val result = SlimSpacerStyle()
    return SlimSpacerStyle(
        height = height ?: result.height,
        width = width ?: result.width,
        color = color ?: result.color
    )
  }

  /**
   * A null value throws. Otherwise all three keys are always written, with color passing through
   * the qualified adapter.
   */
  override fun toJson(writer: JsonWriter, value: SlimSpacerStyle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("color")
    intAtJsonRgbaColorAdapter.toJson(writer, value.color)
    writer.endObject()
  }
}
