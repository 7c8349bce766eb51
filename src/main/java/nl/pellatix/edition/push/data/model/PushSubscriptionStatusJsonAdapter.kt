/*
 * Reads and writes PushSubscriptionStatus as a JSON object with the keys "id" and "subscribed",
 * passing each value to an adapter taken from the given Moshi. fromJson accepts the keys in any
 * order and skips unknown ones. It collects both values in nullable locals and builds the object
 * only after the whole object is read. toJson always writes the same two keys in a fixed order.
 */
package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushSubscriptionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PushSubscriptionStatus>() {
  /**
   * selectName returns the index of a matched name here: 0 for id, 1 for subscribed, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subscribed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "subscribed")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PushSubscriptionStatus").append(')') }

  override fun fromJson(reader: JsonReader): PushSubscriptionStatus {
    var id: String? = null
    var subscribed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
            "subscribed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are checked only here, after endObject, so a missing key fails once the whole
    // object is read. For example, {"id":"a"} throws here and names subscribed.
    return PushSubscriptionStatus(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: PushSubscriptionStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("subscribed")
    booleanAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }
}
