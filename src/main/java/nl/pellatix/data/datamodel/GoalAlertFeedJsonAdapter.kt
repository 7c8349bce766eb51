/*
 * Converts the top-level goal alert feed between JSON and GoalAlertFeed. fromJson reads the "feed"
 * list and "videoApiSettings" in any order, ignores other keys, and requires both before building
 * the result. toJson always writes both fields in the same order. Element parsing is left to
 * whichever adapter Moshi supplies for GoalAlertFeedEntry.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoalAlertFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalAlertFeed>() {
  /**
   * Index 0 is "feed" and index 1 is "videoApiSettings", matching the when cases below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feed", "videoApiSettings")

  /**
   * A parameterized List type makes Moshi supply a list adapter that converts each element with
   * its GoalAlertFeedEntry adapter.
   */
  private val listOfGoalAlertFeedEntryAdapter: JsonAdapter<List<GoalAlertFeedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoalAlertFeedEntry::class.java),
          emptySet(), "feed")

  private val videoApiSettingsAdapter: JsonAdapter<VideoApiSettings> =
      moshi.adapter(VideoApiSettings::class.java, emptySet(), "videoApiSettings")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GoalAlertFeed").append(')') }

  override fun fromJson(reader: JsonReader): GoalAlertFeed {
    var feed: List<GoalAlertFeedEntry>? = null
    var videoApiSettings: VideoApiSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list and is accepted; only a JSON null throws.
          feed = listOfGoalAlertFeedEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "feed", "feed", reader)
        }
        1 -> videoApiSettings = videoApiSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoApiSettings", "videoApiSettings", reader)
        -1 -> {
          // Unknown keys are skipped, name and value both.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key for either field fails here, after the whole object has been read.
    return GoalAlertFeed(feed ?: throw Util.missingProperty("feed", "feed", reader),
        videoApiSettings ?: throw Util.missingProperty("videoApiSettings", "videoApiSettings",
            reader))
  }

  /**
   * A null value is rejected, just as in the entry adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GoalAlertFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    listOfGoalAlertFeedEntryAdapter.toJson(writer, value_.feed)
    writer.name("videoApiSettings")
    videoApiSettingsAdapter.toJson(writer, value_.videoApiSettings)
    writer.endObject()
  }
}
