/*
 * Converts a MobileEditionInfo to and from a JSON object with the keys "id", "title" and
 * "mobileEditionUrl", the last of which maps to the path property. A single String adapter from
 * Moshi handles all three values. Keys may arrive in any order, and unknown keys are skipped. Each
 * property must be present and non-null, or a JsonDataException is raised.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MobileEditionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileEditionInfo>() {
  /**
   * Positions 0, 1 and 2 correspond to id, title and path in the when below, so reordering one
   * without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "mobileEditionUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): MobileEditionInfo {
    var id: String? = null
    var title: String? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        // Errors for this key report the property name 'path', not the JSON key mobileEditionUrl.
        2 -> path = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'path' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileEditionInfo(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        path = path ?: throw JsonDataException("Required property 'path' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: MobileEditionInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    // The key written here is mobileEditionUrl, matching what fromJson reads, so the output parses
    // back into the same object.
    writer.name("mobileEditionUrl")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MobileEditionInfo)"
}
