/*
 * Reads and writes SlimSource as a JSON object with four keys. One String adapter serves _type,
 * storagePath and url, and a primitive Double adapter serves fileSize. Reading skips unknown keys
 * and throws on an explicit null. After the object closes, it throws on any missing key, since
 * SlimSource declares no defaults. Writing emits all four keys in a fixed order.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlimSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlimSource>() {
  /**
   * The position of each name is the branch number in fromJson's when, so the two orders must
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "fileSize",
      "storagePath", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "fileSize")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SlimSource").append(')') }

  override fun fromJson(reader: JsonReader): SlimSource {
    var _type: String? = null
    var fileSize: Double? = null
    var storagePath: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value '_type' was null at ${reader.path}")
        1 -> fileSize = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fileSize' was null at ${reader.path}")
        2 -> storagePath = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'storagePath' was null at ${reader.path}")
        3 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'url' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so they see every key. They go in declaration order,
    // so only the first missing key is reported. For example, {"_type":"x","fileSize":1.0} fails
    // on storagePath.
    if (_type == null) {
      throw JsonDataException("Required property '_type' missing at ${reader.path}")
    }
    if (fileSize == null) {
      throw JsonDataException("Required property 'fileSize' missing at ${reader.path}")
    }
    if (storagePath == null) {
      throw JsonDataException("Required property 'storagePath' missing at ${reader.path}")
    }
    if (url == null) {
      throw JsonDataException("Required property 'url' missing at ${reader.path}")
    }
    // The arguments are positional, so their order must match the parameter order of SlimSource.
    return SlimSource(_type, fileSize, storagePath, url)
  }

  /**
   * A null value throws, and nullable use needs the nullSafe wrapper. Otherwise all four keys are
   * written, so the output always passes the required checks in fromJson.
   */
  override fun toJson(writer: JsonWriter, value: SlimSource?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value._type)
    writer.name("fileSize")
    doubleAdapter.toJson(writer, value.fileSize)
    writer.name("storagePath")
    stringAdapter.toJson(writer, value.storagePath)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
