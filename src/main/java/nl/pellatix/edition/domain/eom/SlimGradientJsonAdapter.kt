/*
 * Converts SlimGradient values to and from JSON objects whose keys "direction", "stops" and
 * "colors" map to directionString, stopsList and stringColors. Reading collects each key into a
 * local nullable and skips unknown keys. It builds the object only when all three keys were
 * present. Writing emits the three keys in a fixed order. Both directions delegate to the three
 * Moshi adapters obtained at construction.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SlimGradientJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlimGradient>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering these
   * strings means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "stops", "colors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "directionString")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "stopsList")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "stringColors")

  override fun toString(): String = "GeneratedJsonAdapter(SlimGradient)"

  override fun fromJson(reader: JsonReader): SlimGradient {
    var directionString: String? = null
    var stopsList: List<Float>? = null
    var stringColors: List<String>? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once instead of being treated as a missing key.
        0 -> directionString = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'directionString' was null at ${reader.path}")
        1 -> stopsList = listOfFloatAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'stopsList' was null at ${reader.path}")
        2 -> stringColors = listOfStringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'stringColors' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking any key, such as {"direction":"x"}, throws for the first missing property
    // in argument order, here stopsList.
    return SlimGradient(
        directionString = directionString ?: throw JsonDataException(
            "Required property 'directionString' missing at ${reader.path}"),
        stopsList = stopsList ?: throw JsonDataException(
            "Required property 'stopsList' missing at ${reader.path}"),
        stringColors = stringColors ?: throw JsonDataException(
            "Required property 'stringColors' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SlimGradient?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    stringAdapter.toJson(writer, value.directionString)
    writer.name("stops")
    listOfFloatAdapter.toJson(writer, value.stopsList)
    writer.name("colors")
    listOfStringAdapter.toJson(writer, value.stringColors)
    writer.endObject()
  }
}
