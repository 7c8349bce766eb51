package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OavsErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OavsError>() {
  /**
   * The index order must match the fromJson branches: 0 is errorCode, 1 errorType, 2 errorMessage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorType",
      "errorMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  /**
   * The capacity is 31, the length of "GeneratedJsonAdapter(OavsError)".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OavsError").append(')') }

  public override fun fromJson(reader: JsonReader): OavsError {
    var errorCode: String? = null
    var errorType: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of leaving the field unset.
        0 -> errorCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errorCode", "errorCode", reader)
        1 -> errorType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errorType", "errorType", reader)
        2 -> errorMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errorMessage", "errorMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here. Unknown keys were skipped above.
    return OavsError(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OavsError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("errorType")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value.errorMessage)
    writer.endObject()
  }
}
