/*
 * Converts OidcErrorResponse to and from JSON through one shared String adapter. Reading matches
 * names against options by index, keeps the last value seen for each field, and skips unknown
 * members. Only after endObject does it check that both fields were present. Writing always emits
 * both fields in a fixed order, error_description then error.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OidcErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcErrorResponse>() {
  /**
   * Index order matters: 0 is error_description and 1 is error, matching the branches of the when
   * in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("error_description", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): OidcErrorResponse {
    var description: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, unlike an absent key, which is only reported
        // after the loop.
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "error_description", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"error":"x"} the loop ends with description still null, so missingProperty is thrown
    // for description.
    return OidcErrorResponse(
        description = description ?: throw Util.missingProperty("description",
            "error_description", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OidcErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OidcErrorResponse").append(')')
    }
}
