/*
 * Reads and writes a LightDarkColorStrings as a JSON object whose "light" and "dark" members are
 * plain strings. fromJson loops over the members in any order and discards names it does not know.
 * It throws when a value is JSON null or when either member never appears. toJson emits light then
 * dark and refuses a null object.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LightDarkColorStringsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LightDarkColorStrings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  /**
   * There are no qualifiers here, so the strings are copied verbatim with no color parsing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LightDarkColorStrings").append(')') }

  override fun fromJson(reader: JsonReader): LightDarkColorStrings {
    reader.beginObject()
    var light: String? = null
    var dark: String? = null
    while (reader.hasNext()) {
      // A result of -1 from selectName means the name is not "light" or "dark".
      when (reader.selectName(options)) {
        0 -> {
          light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light",
              reader)
        }

        1 -> {
          dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark", "dark",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value; a missing key throws missingProperty with the reader's
    // path.
    return LightDarkColorStrings(
        light = light ?: throw Util.missingProperty("light", "light", reader),
        dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
    )
  }

  /**
   * A null value throws at once, and .nullSafe() must wrap this adapter to allow null output.
   */
  override fun toJson(writer: JsonWriter, value_: LightDarkColorStrings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
