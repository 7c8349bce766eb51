/*
 * Converts EditionSource values to and from JSON objects with exactly four required keys through
 * Moshi. fromJson matches each key by its index in the options table, reads it with a shared
 * String or Double adapter and skips unknown keys. The object is built only after the closing
 * brace, so key order in the input does not matter. toJson writes the same four keys in a fixed
 * order. A JSON null value or an absent key throws.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditionSourceJsonAdapter(moshi: Moshi) : JsonAdapter<EditionSource>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "fileSize", "storagePath", "url")

  /**
   * This one String adapter reads and writes _type, storagePath and url alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "fileSize")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EditionSource").append(')')
    }

  override fun fromJson(reader: JsonReader): EditionSource {
    var _type: String? = null
    var fileSize: Double? = null
    var storagePath: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, so a local can only still be null later if its key
        // never appeared.
        0 -> _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
        1 -> fileSize = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileSize", "fileSize", reader)
        2 -> storagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storagePath", "storagePath",
            reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null means its key was absent; the first missing one in argument order is
    // reported, e.g. input holding only url fails on _type.
    return EditionSource(
        _type = _type ?: throw Util.missingProperty("_type", "_type", reader),
        fileSize = fileSize ?: throw Util.missingProperty("fileSize", "fileSize", reader),
        storagePath = storagePath ?: throw Util.missingProperty("storagePath", "storagePath", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is what
   * allows nulls.
   */
  override fun toJson(writer: JsonWriter, value_: EditionSource?) {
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
