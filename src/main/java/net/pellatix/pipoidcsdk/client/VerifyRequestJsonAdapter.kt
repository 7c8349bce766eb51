/*
 * Converts VerifyRequest to and from a JSON object with one string field, token. It uses a string
 * adapter obtained from the supplied Moshi instance.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VerifyRequest").append(')') }

  public override fun fromJson(reader: JsonReader): VerifyRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for token and -1 for any other name, whose value is skipped. A
      // repeated token overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for token fails as soon as it is read. An absent token fails only here, after
    // the object has been closed.
    return VerifyRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VerifyRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    // Writes exactly one field. A null VerifyRequest is rejected above instead of being written as
    // JSON null.
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
