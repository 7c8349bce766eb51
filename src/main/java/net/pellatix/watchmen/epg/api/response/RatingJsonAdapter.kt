/*
 * Converts Rating objects to and from JSON objects with the keys provider, providerImageUrl and
 * value. fromJson fills one nullable local per key and builds the Rating only after the object
 * closes, so key order in the input does not matter. toJson writes the three keys in a fixed order
 * through adapters fetched from Moshi once, at construction.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RatingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rating>() {
  /**
   * selectName returns a name's index in this list, so the when branches 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "providerImageUrl",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "providerImageUrl")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "value")

  public override fun toString(): String = "GeneratedJsonAdapter(Rating)"

  public override fun fromJson(reader: JsonReader): Rating {
    var provider: String? = null
    var providerImageUrl: String? = null
    var value_: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider",
            reader)
        // An explicit JSON null and a missing key both leave providerImageUrl null.
        1 -> providerImageUrl = nullableStringAdapter.fromJson(reader)
        // A JSON null here throws instead of defaulting to 0.
        2 -> value_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, so the reader is left at the next name before hasNext
          // runs again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen fails here with missingProperty; for example, {"provider":"x"}
    // fails for value.
    return Rating(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        providerImageUrl = providerImageUrl,
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Rating?) {
    // Null input is rejected; callers who need null written wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("providerImageUrl")
    // A null providerImageUrl goes through the writer's null handling, so its serializeNulls
    // setting decides whether the key appears.
    nullableStringAdapter.toJson(writer, value.providerImageUrl)
    writer.name("value")
    floatAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
