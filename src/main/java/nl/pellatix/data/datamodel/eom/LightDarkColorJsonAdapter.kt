/*
 * Converts a LightDarkColor to and from a JSON object with the keys "light" and "dark". Both
 * values pass through one Int adapter qualified with JsonRgbaColor. fromJson accepts the keys in
 * any order, skips unknown ones, and fails if either value is null or absent; toJson always writes
 * light first, then dark.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LightDarkColorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LightDarkColor>() {
  /**
   * selectName returns the index into these names, so indices 0 and 1 drive the branches below,
   * and reordering the names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  /**
   * The JsonRgbaColor qualifier hands the color encoding to that adapter. The trailing "light"
   * only labels lookup errors, and the same adapter also serves "dark".
   */
  private val intAtJsonRgbaColorAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java,
      setOf(JsonRgbaColor()), "light")

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LightDarkColor").append(')') }

  override fun fromJson(reader: JsonReader): LightDarkColor {
    reader.beginObject()
    var light: Int? = null
    var dark: Int? = null
    while (reader.hasNext()) {
      // selectName yields -1 for any name not listed in options.
      when (reader.selectName(options)) {
        0 -> {
          light = intAtJsonRgbaColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light",
              "light", reader)
        }

        1 -> {
          dark = intAtJsonRgbaColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark",
              "dark", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins; a key never seen throws here.
    return LightDarkColor(
        light = light ?: throw Util.missingProperty("light", "light", reader),
        dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
    )
  }

  /**
   * Null is rejected rather than written as JSON null; callers needing nulls use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LightDarkColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    intAtJsonRgbaColorAdapter.toJson(writer, value_.light)
    writer.name("dark")
    intAtJsonRgbaColorAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
