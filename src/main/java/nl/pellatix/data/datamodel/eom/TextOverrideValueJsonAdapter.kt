/*
 * Converts TextOverrideValue to and from a JSON object keyed by its property names. fromJson
 * matches each key against options and decodes its value with the adapter for that type. It also
 * clears that key's bit in a mask, and it skips unknown keys. If every key was present, the
 * primary constructor is called directly. Otherwise a cached reflective constructor receives the
 * mask, so absent properties take their declared defaults.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class TextOverrideValueJsonAdapter(moshi: Moshi) : JsonAdapter<TextOverrideValue>() {
  /**
   * Key order sets the selectName index used in fromJson, and index i owns mask bit 1 shl i, so a
   * reordering must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "size",
      "backgroundColor", "fontDefinition", "letterSpacing", "lineHeight", "shadowColor",
      "shadowColorOffsetX", "shadowColorOffsetY", "shadowRadius")

  private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> =
      moshi.adapter<LightDarkColor?>(LightDarkColor::class.java, kotlin.collections.emptySet(),
      "color")

  /**
   * Uses the boxed Float type so null is allowed; shared by size, letterSpacing, lineHeight and
   * shadowRadius, as the color adapter is shared by the three colors.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      kotlin.collections.emptySet(), "size")

  private val nullableEditionFontDefinitionAdapter: JsonAdapter<EditionFontDefinition?> =
      moshi.adapter<EditionFontDefinition?>(EditionFontDefinition::class.java, kotlin.collections.emptySet(),
      "fontDefinition")

  /**
   * Uses the primitive float type for the two offsets, which may not be null.
   */
  private val floatNonnullAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      kotlin.collections.emptySet(), "shadowColorOffsetX")

  @Volatile
  private var constructorRef: Constructor<TextOverrideValue>? = null

  override fun toString(): String {
    // Capacity 39 is the exact length of the output, 21 + 17 + 1 characters.
    return buildString(39) {
      append("GeneratedJsonAdapter(").append("TextOverrideValue").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): TextOverrideValue {
    var color: LightDarkColor? = null
    var size: Float? = null
    var backgroundColor: LightDarkColor? = null
    var fontDefinition: EditionFontDefinition? = null
    var letterSpacing: Float? = null
    var lineHeight: Float? = null
    var shadowColor: LightDarkColor? = null
    var shadowColorOffsetX: Float? = 0f
    var shadowColorOffsetY: Float? = 0f
    var shadowRadius: Float? = null
    // Starts with all bits set; each key read clears its bit, so set bits among the low ten mark
    // properties left to their defaults.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = nullableLightDarkColorAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          size = nullableFloatAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          backgroundColor = nullableLightDarkColorAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
          fontDefinition = nullableEditionFontDefinitionAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          letterSpacing = nullableFloatAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
          lineHeight = nullableFloatAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x20.inv()
        }
        6 -> {
          shadowColor = nullableLightDarkColorAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x40.inv()
        }
        7 -> {
          // A null result here fails the read and names the key, instead of storing null.
          shadowColorOffsetX = floatNonnullAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shadowColorOffsetX", "shadowColorOffsetX", reader)
          _mask0 = _mask0 and 0x80.inv()
        }
        8 -> {
          shadowColorOffsetY = floatNonnullAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shadowColorOffsetY", "shadowColorOffsetY", reader)
          _mask0 = _mask0 and 0x100.inv()
        }
        9 -> {
          shadowRadius = nullableFloatAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x200.inv()
        }
        -1 -> {
          // Keys not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With bits 0 through 9 cleared from -1 the mask is 0xfffffc00, so every value came from JSON.
    // Reading only color and size leaves 0xfffffffc, which takes the else branch.
    if (_mask0 == 0xfffffc00.toInt()) {
      return TextOverrideValue(
        color,
        size,
        backgroundColor,
        fontDefinition,
        letterSpacing,
        lineHeight,
        shadowColor,
        shadowColorOffsetX!!,
        shadowColorOffsetY!!,
        shadowRadius,
      )
    } else {
      // Kotlin's default-argument constructor takes the ten values, then the mask as an int, then
      // a marker; the parameter types must match the properties exactly, boxed where nullable.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
      (TextOverrideValue::class.java.getDeclaredConstructor(
        LightDarkColor::class.java,
        Float::class.javaObjectType,
        LightDarkColor::class.java,
        EditionFontDefinition::class.java,
        Float::class.javaObjectType,
        Float::class.javaObjectType,
        LightDarkColor::class.java,
        Float::class.java,
        Float::class.java,
        Float::class.javaObjectType,
        java.lang.Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it })
      // Values whose mask bit is set are ignored in favour of the declared defaults, so the
      // initial 0f of an absent offset has no effect.
      return localConstructorRef.newInstance(
        color,
        size,
        backgroundColor,
        fontDefinition,
        letterSpacing,
        lineHeight,
        shadowColor,
          shadowColorOffsetX, shadowColorOffsetY,
        shadowRadius,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TextOverrideValue?) {
    // Rejects null; callers that need null values wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names every key even when its value is null; whether null entries appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("color")
    nullableLightDarkColorAdapter.toJson(writer, value.color)
    writer.name("size")
    nullableFloatAdapter.toJson(writer, value.size)
    writer.name("backgroundColor")
    nullableLightDarkColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("fontDefinition")
    nullableEditionFontDefinitionAdapter.toJson(writer, value.fontDefinition)
    writer.name("letterSpacing")
    nullableFloatAdapter.toJson(writer, value.letterSpacing)
    writer.name("lineHeight")
    nullableFloatAdapter.toJson(writer, value.lineHeight)
    writer.name("shadowColor")
    nullableLightDarkColorAdapter.toJson(writer, value.shadowColor)
    writer.name("shadowColorOffsetX")
    floatNonnullAdapter.toJson(writer, value.shadowColorOffsetX)
    writer.name("shadowColorOffsetY")
    floatNonnullAdapter.toJson(writer, value.shadowColorOffsetY)
    writer.name("shadowRadius")
    nullableFloatAdapter.toJson(writer, value.shadowRadius)
    writer.endObject()
  }
}
