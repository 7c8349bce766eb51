/*
 * Reads and writes DeviceRegistrationRequestBody as a JSON object with five fields, using one
 * String adapter for the four text fields and a List<String> adapter for categories. fromJson
 * collects each known field into a nullable local and rejects explicit nulls and missing required
 * fields. It then builds the object and fills in the class defaults for any optional fields left
 * absent. toJson always emits all five fields, so default values appear in the output.
 */
package nl.pellatix.edition.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DeviceRegistrationRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceRegistrationRequestBody>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so it must
   * match the when branches 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "categories", "platform",
      "application_mode", "application_version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  public override fun fromJson(reader: JsonReader): DeviceRegistrationRequestBody {
    var token: String? = null
    var categories: List<String>? = null
    var platform: String? = null
    var application_mode: String? = null
    var application_version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given twice keeps its last value, and an explicit JSON null for any field throws
        // instead of falling back to a default.
        0 -> token = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'token' was null at ${reader.path}")

        1 -> categories = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'categories' was null at ${reader.path}")

        2 -> platform = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'platform' was null at ${reader.path}")

        3 -> application_mode = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'application_mode' was null at ${reader.path}")

        4 -> application_version = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'application_version' was null at ${reader.path}")

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only token and categories are passed, so the constructor applies the defaults, and copy then
    // overrides each optional field that was read. For {"token":"t","categories":[]} the result
    // has platform "Android" and application_mode "release".
    return DeviceRegistrationRequestBody(
        token = token ?: throw JsonDataException(
            "Required property 'token' missing at ${reader.path}"),
        categories = categories ?: throw JsonDataException(
            "Required property 'categories' missing at ${reader.path}")
    ).let{
      it.copy(
      platform = platform ?: it.platform,
      application_mode = application_mode ?: it.application_mode,
      application_version = application_version ?: it.application_version
      )}
  }

  /**
   * Null is rejected here, so callers that need nullable output wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: DeviceRegistrationRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value.categories)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("application_mode")
    stringAdapter.toJson(writer, value.application_mode)
    writer.name("application_version")
    stringAdapter.toJson(writer, value.application_version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeviceRegistrationRequestBody").append(')')
      }
}
