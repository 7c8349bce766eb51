/*
 * Decodes and encodes OidcUserInfoResponse with Moshi, mapping the JSON keys sub and email onto
 * userId and userEmailAddress. fromJson collects both values while reading the object and builds
 * the result only after endObject, so both keys are required.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OidcUserInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcUserInfoResponse>() {
  /**
   * selectName returns 0 for sub and 1 for email, matching the when branches below, and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OidcUserInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): OidcUserInfoResponse {
    var userId: String? = null
    var userEmailAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, an absent key fails at construction with missingProperty;
        // unknown keys are skipped.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "sub",
            reader)
        1 -> userEmailAddress = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userEmailAddress", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OidcUserInfoResponse(
        userId = userId ?: throw Util.missingProperty("userId", "sub", reader),
        userEmailAddress = userEmailAddress ?: throw Util.missingProperty("userEmailAddress",
            "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OidcUserInfoResponse?) {
    // Null values throw; wrap the adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub")
    stringAdapter.toJson(writer, value.userId)
    writer.name("email")
    stringAdapter.toJson(writer, value.userEmailAddress)
    writer.endObject()
  }
}
