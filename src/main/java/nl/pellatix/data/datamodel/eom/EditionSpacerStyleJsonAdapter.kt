/*
 * Reads and writes EditionSpacerStyle JSON objects with the keys height, width and color. Height
 * and width default to 0 when absent. fromJson tracks which of them were supplied in a bit mask,
 * which decides between the plain constructor and a reflective call to the defaults constructor.
 * That constructor is looked up once and cached in constructorRef. toJson always writes all three
 * keys, including a null color.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditionSpacerStyleJsonAdapter(moshi: Moshi) : JsonAdapter<EditionSpacerStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "color")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> = moshi.adapter(LightDarkColor::class.java,
      emptySet(), "color")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * the lookup simply repeats.
   */
  @Volatile
  private var constructorRef: Constructor<EditionSpacerStyle>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EditionSpacerStyle").append(')')
    }

  override fun fromJson(reader: JsonReader): EditionSpacerStyle {
    var height: Int? = 0
    var width: Int? = 0
    var color: LightDarkColor? = null
    // Every bit starts set: bit 0 stands for height and bit 1 for width, and reading a key clears
    // its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
          // -1 and 1.inv() gives 0xfffffffe, marking height as supplied.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 2.inv()
        }
        // Color has no default and so no mask bit; a JSON null is accepted here.
        2 -> color = nullableLightDarkColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present leaves 0xfffffffc. For {"height":4} the mask stays 0xfffffffe, so the
    // reflective path runs and bit 1 makes width take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EditionSpacerStyle(
          height = height!!,
          width = width!!,
          color = color
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<EditionSpacerStyle> = this.constructorRef ?:
          EditionSpacerStyle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, LightDarkColor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 makes the defaults constructor ignore the passed argument for
      // that parameter and use its default.
      return localConstructor.newInstance(height, width, color, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EditionSpacerStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("color")
    nullableLightDarkColorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
