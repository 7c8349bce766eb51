/*
 * Converts NativeLoginRequest to and from a JSON object with four string keys. Reading matches
 * each key against a fixed option list and keeps its value in a local. The request is built only
 * after the object closes, so every key is required. Writing emits all four keys in a fixed order
 * through the same string adapter.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NativeLoginRequest>() {
  /**
   * The order here is the index selectName returns, so it must match branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userName", "password",
      "clientId", "ticket")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userName")

  override fun fromJson(reader: JsonReader): NativeLoginRequest {
    var userName: String? = null
    var password: String? = null
    var clientId: String? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON null
      // throws unexpectedNull.
      when (reader.selectName(options)) {
        0 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "userName", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        3 -> ticket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticket",
            "ticket", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is read; a key that never appeared throws
    // missingProperty naming it.
    return NativeLoginRequest(
        userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        ticket = ticket ?: throw Util.missingProperty("ticket", "ticket", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NativeLoginRequest?) {
    // Null is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userName")
    stringAdapter.toJson(writer, value.userName)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("ticket")
    stringAdapter.toJson(writer, value.ticket)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NativeLoginRequest").append(')')
  }
}
