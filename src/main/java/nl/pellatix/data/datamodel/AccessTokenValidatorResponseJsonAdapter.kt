/*
 * Reads and writes AccessTokenValidatorResponse as a JSON object with one string field,
 * accessToken, through Moshi's streaming reader and writer. fromJson scans every name in the
 * object, keeps accessToken and skips all other names with their values, then builds the response.
 * It throws when the field is null or absent. toJson writes that single field and throws on a null
 * value.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenValidatorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessTokenValidatorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  public override fun fromJson(reader: JsonReader): AccessTokenValidatorResponse {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for accessToken and -1 for any name not in options. If the key
      // appears twice, the last value is kept.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with accessToken still null means the key never appeared, so
    // missingProperty is thrown.
    return AccessTokenValidatorResponse(
        accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccessTokenValidatorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AccessTokenValidatorResponse)"
}
