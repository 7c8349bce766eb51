/*
 * Converts one goal alert entry between a JSON object and GoalAlertFeedEntry with Moshi. fromJson
 * walks the object's keys in whatever order they arrive, maps each name to an index through
 * options, and hands the value to the adapter for that field's type. It builds the entry only
 * after the object is closed and every required field has been seen. toJson writes all eight
 * fields back in a fixed order. The delegate adapters are looked up once from the Moshi instance
 * at construction and reused on every call.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoalAlertFeedEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoalAlertFeedEntry>() {
  /**
   * selectName returns the position of a name in this list, so the cases 0 to 7 in fromJson must
   * stay in the same order; inserting a name here shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scoringTeam", "scoringPlayer",
      "scoringMinute", "goalRejected", "goalRejectedReason", "homeTeam", "awayTeam", "video")

  private val teamTypeAdapter: JsonAdapter<TeamType> = moshi.adapter(TeamType::class.java,
      emptySet(), "scoringTeam")

  /**
   * This one adapter reads and writes both scoringPlayer and scoringMinute, so the minute stays
   * text and is never parsed as a number.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scoringPlayer")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "goalRejected")

  /**
   * This adapter has a nullable type, so an explicit JSON null for goalRejectedReason is accepted
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "goalRejectedReason")

  /**
   * homeTeam and awayTeam share this adapter.
   */
  private val goalAlertFeedTeamAdapter: JsonAdapter<GoalAlertFeedTeam> =
      moshi.adapter(GoalAlertFeedTeam::class.java, emptySet(), "homeTeam")

  private val goalAlertFeedVideoAdapter: JsonAdapter<GoalAlertFeedVideo> =
      moshi.adapter(GoalAlertFeedVideo::class.java, emptySet(), "video")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GoalAlertFeedEntry").append(')') }

  /**
   * Each local stays null until its key is read. A key that is present with a JSON null fails at
   * once with unexpectedNull, while a key that never appears fails later with missingProperty.
   */
  override fun fromJson(reader: JsonReader): GoalAlertFeedEntry {
    var scoringTeam: TeamType? = null
    var scoringPlayer: String? = null
    var scoringMinute: String? = null
    var goalRejected: Boolean? = null
    var goalRejectedReason: String? = null
    var homeTeam: GoalAlertFeedTeam? = null
    var awayTeam: GoalAlertFeedTeam? = null
    var video: GoalAlertFeedVideo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter. For example, {"video":…,"scoringTeam":…} selects 7
      // and then 0. If a key appears twice, its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          scoringTeam = teamTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "scoringTeam", "scoringTeam", reader)
        }
        1 -> scoringPlayer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "scoringPlayer", "scoringPlayer", reader)
        2 -> scoringMinute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "scoringMinute", "scoringMinute", reader)
        3 -> goalRejected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "goalRejected", "goalRejected", reader)
        // No null check here, so a missing reason and a JSON null both end up as null.
        4 -> goalRejectedReason = nullableStringAdapter.fromJson(reader)
        5 -> homeTeam = goalAlertFeedTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeTeam", "homeTeam", reader)
        6 -> awayTeam = goalAlertFeedTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "awayTeam", "awayTeam", reader)
        7 -> video = goalAlertFeedVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
            "video", reader)
        -1 -> {
          // For an unknown key, both the name and its value must be consumed so the reader lands
          // on the next key; such fields are dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments follow the constructor's parameter order, and goalRejectedReason is the only
    // one passed through without a missing check.
    return GoalAlertFeedEntry(scoringTeam ?: throw Util.missingProperty("scoringTeam",
        "scoringTeam", reader), scoringPlayer ?: throw Util.missingProperty("scoringPlayer",
        "scoringPlayer", reader), scoringMinute ?: throw Util.missingProperty("scoringMinute",
        "scoringMinute", reader), goalRejected ?: throw Util.missingProperty("goalRejected",
        "goalRejected", reader), goalRejectedReason, homeTeam ?: throw Util.missingProperty(
        "homeTeam", "homeTeam", reader), awayTeam ?: throw Util.missingProperty("awayTeam",
        "awayTeam", reader), video ?: throw Util.missingProperty("video", "video", reader)
    )
  }

  /**
   * A null top-level value is refused, and callers that need null output must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GoalAlertFeedEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scoringTeam")
    teamTypeAdapter.toJson(writer, value_.scoringTeam)
    writer.name("scoringPlayer")
    stringAdapter.toJson(writer, value_.scoringPlayer)
    writer.name("scoringMinute")
    stringAdapter.toJson(writer, value_.scoringMinute)
    writer.name("goalRejected")
    booleanAdapter.toJson(writer, value_.goalRejected)
    writer.name("goalRejectedReason")
    // This goes through the nullable adapter, so an entry without a reason still writes without
    // throwing.
    nullableStringAdapter.toJson(writer, value_.goalRejectedReason)
    writer.name("homeTeam")
    goalAlertFeedTeamAdapter.toJson(writer, value_.homeTeam)
    writer.name("awayTeam")
    goalAlertFeedTeamAdapter.toJson(writer, value_.awayTeam)
    writer.name("video")
    goalAlertFeedVideoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
