/*
 * Converts JSON objects to and from EpisodeResponse.FutureBroadcast using Moshi. fromJson matches
 * each key against a fixed name table and reads its value through one of three adapter fields. It
 * keeps the values in locals until the object closes, then builds the result. toJson writes all
 * seven properties in table order. uuid, from, title and channelSeoKey must be present and
 * non-null; order, seasonOrder and seasonTotalNumberOfEpisodes may be missing or null.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EpisodeResponse_FutureBroadcastJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeResponse.FutureBroadcast>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so reordering this list
   * without renumbering those branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "from", "title", "order",
      "seasonOrder", "seasonTotalNumberOfEpisodes", "channelSeoKey")

  /**
   * This one String adapter serves uuid, title and channelSeoKey, each with its own null check at
   * the call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "from")

  /**
   * Asking for the boxed Integer type lets a JSON null be read as a Kotlin null for the three
   * optional Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("EpisodeResponse.FutureBroadcast").append(')') }

  public override fun fromJson(reader: JsonReader): EpisodeResponse.FutureBroadcast {
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared.
    var uuid: String? = null
    var from: Long? = null
    var title: String? = null
    var order: Int? = null
    var seasonOrder: Int? = null
    var seasonTotalNumberOfEpisodes: Int? = null
    var channelSeoKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, separate from
        // the missingProperty error raised later when the key is absent.
        0 -> uuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> from = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A missing key and an explicit null both leave order as null without an error.
        3 -> order = nullableIntAdapter.fromJson(reader)
        4 -> seasonOrder = nullableIntAdapter.fromJson(reader)
        5 -> seasonTotalNumberOfEpisodes = nullableIntAdapter.fromJson(reader)
        6 -> channelSeoKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channelSeoKey", "channelSeoKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value of an unknown key are both consumed, so the reader lands on the
          // next key and no error is raised.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so key order in the JSON
    // does not matter; a repeated key keeps its last value.
    return EpisodeResponse.FutureBroadcast(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        order = order,
        seasonOrder = seasonOrder,
        seasonTotalNumberOfEpisodes = seasonTotalNumberOfEpisodes,
        channelSeoKey = channelSeoKey ?: throw Util.missingProperty("channelSeoKey",
            "channelSeoKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EpisodeResponse.FutureBroadcast?) {
    // A null value is rejected here instead of being written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("from")
    longAdapter.toJson(writer, value.from)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("seasonOrder")
    nullableIntAdapter.toJson(writer, value.seasonOrder)
    writer.name("seasonTotalNumberOfEpisodes")
    nullableIntAdapter.toJson(writer, value.seasonTotalNumberOfEpisodes)
    writer.name("channelSeoKey")
    stringAdapter.toJson(writer, value.channelSeoKey)
    writer.endObject()
  }
}
