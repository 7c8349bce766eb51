/*
 * Reads and writes GoalAlertFeedVideo JSON with Moshi, requiring all five keys with non-null
 * values. The numeric embedId goes through an Int adapter, and the other four fields share one
 * String adapter; both are looked up once, when this adapter is constructed. fromJson collects
 * values into nullable locals while walking the object, then constructs the video after endObject.
 * A missing key therefore fails only once the whole object has been consumed. toJson mirrors this
 * with a fixed key order.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoalAlertFeedVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalAlertFeedVideo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("embedId", "embedOptions", "title", "thumbnail", "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "embedId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "embedOptions")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GoalAlertFeedVideo").append(')') 
  }

  public override fun fromJson(reader: JsonReader): GoalAlertFeedVideo {
    var embedId: Int? = null
    var embedOptions: String? = null
    var title: String? = null
    var thumbnail: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, so 0 to 4 follow the key order listed there, and
      // -1 means a key not in that list.
      when (reader.selectName(options)) {
        0 -> embedId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedId",
            "embedId", reader)
        1 -> embedOptions = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("embedOptions", "embedOptions", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread. skipValue consumes it, nested objects or
          // arrays included, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoalAlertFeedVideo(
        embedId = embedId ?: throw Util.missingProperty("embedId", "embedId", reader),
        embedOptions = embedOptions ?: throw Util.missingProperty("embedOptions", "embedOptions",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoalAlertFeedVideo?): Unit {
    // The parameter is nullable only because of the JsonAdapter signature; a null input throws
    // instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("embedId")
    intAdapter.toJson(writer, value_.embedId)
    writer.name("embedOptions")
    stringAdapter.toJson(writer, value_.embedOptions)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
