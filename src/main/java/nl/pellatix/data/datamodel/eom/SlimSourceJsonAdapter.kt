/*
 * Converts SlimSource to and from a JSON object with the keys _type, fileSize, storagePath and
 * url. Reading walks the object once, matches each key against a prebuilt name table, and hands
 * values to a shared String adapter or a primitive Double adapter. Unknown keys are skipped. All
 * four fields are required: a JSON null throws at once, while an absent key throws only after the
 * whole object has been read. Writing emits all four keys in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlimSourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SlimSource>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "fileSize",
      "storagePath", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "fileSize")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SlimSource").append(')') }

  override fun fromJson(reader: JsonReader): SlimSource {
    var _type: String? = null
    var fileSize: Double? = null
    var storagePath: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
            reader)
        1 -> fileSize = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileSize",
            "fileSize", reader)
        2 -> storagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storagePath",
            "storagePath", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null only if its key never appeared, because an explicit null already
    // threw; for example {"url":"x"} fails here on _type.
    return SlimSource(
        _type = _type ?: throw Util.missingProperty("_type", "_type", reader),
        fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
        storagePath = storagePath ?: throw Util.missingProperty("storagePath", "storagePath",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlimSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("fileSize")
    doubleAdapter.toJson(writer, value_.fileSize)
    writer.name("storagePath")
    stringAdapter.toJson(writer, value_.storagePath)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
