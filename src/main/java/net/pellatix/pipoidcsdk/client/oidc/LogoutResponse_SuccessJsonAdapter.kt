/*
 * Reads and writes LogoutResponse.Success as a JSON object with no fields: reading consumes and
 * discards every member of the object, and writing emits an empty object.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutResponse.Success>() {
  /**
   * The option set is empty, so selectName never matches and every member falls through to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): LogoutResponse.Success {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any object, for example {"a":1}, yields a new Success, with nothing taken from the input.
    return LogoutResponse.Success()
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LogoutResponse.Success").append(')')
    }
}
