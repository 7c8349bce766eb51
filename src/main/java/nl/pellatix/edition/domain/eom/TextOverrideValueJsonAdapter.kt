/*
 * Reads and writes TextOverrideValue as a JSON object, with one delegate adapter per value kind
 * shared by all fields of that kind. fromJson matches each key by its index in options and stores
 * the parsed value in a local. For nullable fields it also sets a flag that the key appeared. It
 * then copies the locals onto a default-constructed instance, so absent keys keep the class
 * defaults. toJson writes all ten keys in one fixed order through the same delegates used for
 * reading.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TextOverrideValueJsonAdapter(moshi: Moshi) : JsonAdapter<TextOverrideValue>() {
  /**
   * The position of each name here is the case number in fromJson's when, so reordering these
   * strings changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "size",
      "background", "fontStyle", "letterSpacing", "lineHeight", "shadowColor",
      "shadowColorOffsetX", "shadowColorOffsetY", "shadowRadius")

  @field:JsonRgbaColor
  private val nullableIntAtJsonRgbaColorAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(TextOverrideValueJsonAdapter::class.java,
      "nullableIntAtJsonRgbaColorAdapter"), "color")

  /**
   * Shared by size, letterSpacing, lineHeight and shadowRadius; the field name argument names only
   * the first of them.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "size")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fontStyle")

  /**
   * Used only for the two non-null shadow offsets; a null result is rejected at the call sites in
   * fromJson.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "shadowColorOffsetX")

  public override fun fromJson(reader: JsonReader): TextOverrideValue {
    var color: Int? = null
    var size: Float? = null
    var background: Int? = null
    var fontStyle: List<String>? = null
    var letterSpacing: Float? = null
    var lineHeight: Float? = null
    var shadowColor: Int? = null
    // The offsets are nullable here only so that null can mean the key was not seen; the copy then
    // falls back to the default of 0.
    var shadowColorOffsetX: Float? = null
    var shadowColorOffsetY: Float? = null
    var shadowRadius: Float? = null
    // These flags tell an explicit JSON null apart from an absent key, e.g. "size": null sets
    // sizeSet and copies null, while leaving out size keeps result.size.
    var colorSet: Boolean = false
    var sizeSet: Boolean = false
    var backgroundSet: Boolean = false
    var fontStyleSet: Boolean = false
    var letterSpacingSet: Boolean = false
    var lineHeightSet: Boolean = false
    var shadowColorSet: Boolean = false
    var shadowRadiusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read earlier.
        0 -> {
          color = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
          colorSet = true
        }
        1 -> {
          size = nullableFloatAdapter.fromJson(reader)
          sizeSet = true
        }
        2 -> {
          background = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
          backgroundSet = true
        }
        3 -> {
          fontStyle = nullableListOfStringAdapter.fromJson(reader)
          fontStyleSet = true
        }
        4 -> {
          letterSpacing = nullableFloatAdapter.fromJson(reader)
          letterSpacingSet = true
        }
        5 -> {
          lineHeight = nullableFloatAdapter.fromJson(reader)
          lineHeightSet = true
        }
        6 -> {
          shadowColor = nullableIntAtJsonRgbaColorAdapter.fromJson(reader)
          shadowColorSet = true
        }
        7 -> {
          // The offsets need no flag because a value stored here is never null, so null alone
          // marks an absent key.
          shadowColorOffsetX = floatAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'shadowColorOffsetX' was null at ${reader.path}")
        }
        8 -> {
          shadowColorOffsetY = floatAdapter.fromJson(reader) ?: throw
              JsonDataException("Non-null value 'shadowColorOffsetY' was null at ${reader.path}")
        }
        9 -> {
          shadowRadius = nullableFloatAdapter.fromJson(reader)
          shadowRadiusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including a nested object or array, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from defaults and copying is how absent keys keep the data class defaults, e.g.
    // {"shadowColorOffsetY": 2} gives X = 0, Y = 2 and every nullable field null.
    val result = TextOverrideValue()
    return result.copy(
        color = if (colorSet) color else result.color,
        size = if (sizeSet) size else result.size,
        background = if (backgroundSet) background else result.background,
        fontStyle = if (fontStyleSet) fontStyle else result.fontStyle,
        letterSpacing = if (letterSpacingSet) letterSpacing else result.letterSpacing,
        lineHeight = if (lineHeightSet) lineHeight else result.lineHeight,
        shadowColor = if (shadowColorSet) shadowColor else result.shadowColor,
        shadowColorOffsetX = shadowColorOffsetX ?: result.shadowColorOffsetX,
        shadowColorOffsetY = shadowColorOffsetY ?: result.shadowColorOffsetY,
        shadowRadius = if (shadowRadiusSet) shadowRadius else result.shadowRadius)
  }

  public override fun toJson(writer: JsonWriter, value: TextOverrideValue?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, using the same delegate adapter per field as
    // fromJson.
    writer.beginObject()
    writer.name("color")
    nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.color)
    writer.name("size")
    nullableFloatAdapter.toJson(writer, value.size)
    writer.name("background")
    nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.background)
    writer.name("fontStyle")
    nullableListOfStringAdapter.toJson(writer, value.fontStyle)
    writer.name("letterSpacing")
    nullableFloatAdapter.toJson(writer, value.letterSpacing)
    writer.name("lineHeight")
    nullableFloatAdapter.toJson(writer, value.lineHeight)
    writer.name("shadowColor")
    nullableIntAtJsonRgbaColorAdapter.toJson(writer, value.shadowColor)
    writer.name("shadowColorOffsetX")
    floatAdapter.toJson(writer, value.shadowColorOffsetX)
    writer.name("shadowColorOffsetY")
    floatAdapter.toJson(writer, value.shadowColorOffsetY)
    writer.name("shadowRadius")
    nullableFloatAdapter.toJson(writer, value.shadowRadius)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TextOverrideValue").append(')') }
}
