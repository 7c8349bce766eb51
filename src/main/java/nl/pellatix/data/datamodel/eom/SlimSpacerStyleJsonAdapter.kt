/*
 * Converts SlimSpacerStyle to and from a JSON object with the keys height, width and color. While
 * reading, a bit mask records which of the two defaulted Int fields appeared. If both appeared,
 * the primary constructor is called directly. Otherwise a defaults-aware constructor, found by
 * reflection and then cached, applies the Kotlin default to each missing field. color may be null
 * or absent, and either way it is passed on as null. Writing emits all three keys.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlimSpacerStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SlimSpacerStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "color")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "height")

  private val nullableLightDarkColorAdapter: JsonAdapter<LightDarkColor?> =
      moshi.adapter(LightDarkColor::class.java, emptySet(), "color")

  @Volatile
  private var constructorRef: Constructor<SlimSpacerStyle>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SlimSpacerStyle").append(')') }

  override fun fromJson(reader: JsonReader): SlimSpacerStyle {
    var height: Int? = 0
    var width: Int? = 0
    var color: LightDarkColor? = null
    // Bit 0 stands for height and bit 1 for width, and a set bit means "use the default". For
    // example, reading only width gives -1 and ~2 = -3, so height stays defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          color = nullableLightDarkColorAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 3.inv(), which is -4, meaning every defaulted field was read.
    if (mask == 3.inv()) {
      return SlimSpacerStyle(
          height!!,
          width!!,
          color
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SlimSpacerStyle> = this.constructorRef ?:
          SlimSpacerStyle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, LightDarkColor::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The volatile cache lets later calls skip the lookup, and a race between threads
              // only repeats it.
              this.constructorRef = it }
      return localConstructor.newInstance(
          height,
          width,
          color,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SlimSpacerStyle?) {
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
