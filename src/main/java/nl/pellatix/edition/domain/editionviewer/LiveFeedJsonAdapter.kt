/*
 * Converts LiveFeed to and from a JSON object, using list and string adapters fetched from the
 * given Moshi instance once, at construction. fromJson scans the keys in any order into local
 * nullable variables and builds the LiveFeed only after endObject, so a missing "data" is caught
 * at the end. toJson always writes both keys, in a fixed order.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes LiveFeed as an object with one required "data" list and an optional
 * "updatedAt" string. Any other key is skipped on read and is never written.
 */
class LiveFeedJsonAdapter(moshi: Moshi) : JsonAdapter<LiveFeed>() {
  /**
   * selectName returns the position of the key in this list, so the when branches 0 and 1 in
   * fromJson must stay in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "updatedAt")

  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java),
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "updatedAt")

  override fun fromJson(reader: JsonReader): LiveFeed {
    var data: List<Any>? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1. For example, {"data":[],"extra":1,"updatedAt":"x"} goes
      // through branches 0, -1 and 1, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for "data" fails here at once, while an absent "data" is only
        // caught when the object is built below.
        0 -> data = listOfAnyAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
        1 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveFeed(
        data = data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}"),
        updatedAt = updatedAt
        )
  }

  override fun toJson(writer: JsonWriter, value: LiveFeed?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Elements are typed Any, so each one is written by whatever adapter Moshi picks for its
    // runtime class.
    listOfAnyAdapter.toJson(writer, value.data)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LiveFeed)"
}
