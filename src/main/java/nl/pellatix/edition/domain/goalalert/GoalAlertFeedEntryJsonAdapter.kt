/*
 * Maps JSON objects to GoalAlertFeedEntry and back, sharing one child adapter per value type
 * across fields of that type. The String adapter serves both scoringPlayer and scoringMinute, and
 * the team adapter serves both homeTeam and awayTeam. Reading walks the object once, storing each
 * matched field in a nullable local. After endObject it constructs the entry, throwing
 * JsonDataException for any required field that was absent. Writing emits the fields in
 * declaration order.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalAlertFeedEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalAlertFeedEntry>() {
    /**
     * Positions in this table are the indexes matched in fromJson's when, from scoringTeam at 0 to
     * video at 7. Reordering these names without updating the branches would assign values to the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("scoringTeam", "scoringPlayer", "scoringMinute", "goalRejected",
            "goalRejectedReason", "homeTeam", "awayTeam", "video")

    private val teamTypeAdapter: JsonAdapter<TeamType> = moshi.adapter(TeamType::class.java, emptySet(),
        "scoringTeam")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "scoringPlayer")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "goalRejected")

    /**
     * The same String type as stringAdapter, but typed as nullable so goalRejectedReason may hold
     * JSON null, while the other String fields reject it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "goalRejectedReason")

    private val goalAlertFeedTeamAdapter: JsonAdapter<GoalAlertFeedTeam> =
        moshi.adapter(GoalAlertFeedTeam::class.java, emptySet(), "homeTeam")

    private val goalAlertFeedVideoAdapter: JsonAdapter<GoalAlertFeedVideo> =
        moshi.adapter(GoalAlertFeedVideo::class.java, emptySet(), "video")

    override fun fromJson(reader: JsonReader): GoalAlertFeedEntry {
        // Locals start as null so the end of parsing can tell which required fields never
        // appeared. goalRejected is a nullable Boolean for the same reason, since false is a valid
        // value.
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
            when (reader.selectName(options)) {
                // Required fields fail as soon as they meet an explicit JSON null, with the
                // reader's current path in the message, instead of waiting for the
                // missing-property check.
                0 -> scoringTeam = teamTypeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scoringTeam' was null at ${reader.path}")
                1 -> scoringPlayer = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scoringPlayer' was null at ${reader.path}")
                2 -> scoringMinute = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scoringMinute' was null at ${reader.path}")
                3 -> goalRejected = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'goalRejected' was null at ${reader.path}")
                // This is the only field that accepts JSON null. A null value is kept, and an
                // absent key also leaves it null.
                4 -> goalRejectedReason= nullableStringAdapter.fromJson(reader)
                5 -> homeTeam = goalAlertFeedTeamAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'homeTeam' was null at ${reader.path}")
                6 -> awayTeam = goalAlertFeedTeamAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'awayTeam' was null at ${reader.path}")
                7 -> video = goalAlertFeedVideoAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'video' was null at ${reader.path}")
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to stay aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key repeated in the input keeps its last value. Any required local still null here
        // means its key was absent, so the error names that property. Only goalRejectedReason may
        // stay null.
        return GoalAlertFeedEntry(
            scoringTeam = scoringTeam ?: throw JsonDataException("Required property 'scoringTeam' missing at ${reader.path}"),
            scoringPlayer = scoringPlayer ?: throw JsonDataException("Required property 'scoringPlayer' missing at ${reader.path}"),
            scoringMinute = scoringMinute ?: throw JsonDataException("Required property 'scoringMinute' missing at ${reader.path}"),
            goalRejected = goalRejected ?: throw JsonDataException("Required property 'goalRejected' missing at ${reader.path}"),
            goalRejectedReason = goalRejectedReason,
            homeTeam = homeTeam ?: throw JsonDataException("Required property 'homeTeam' missing at ${reader.path}"),
            awayTeam = awayTeam ?: throw JsonDataException("Required property 'awayTeam' missing at ${reader.path}"),
            video = video ?: throw JsonDataException("Required property 'video' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertFeedEntry?) {
        // Null entries are rejected instead of being written as JSON null. A nullSafe() wrapper
        // must handle them before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scoringTeam")
        teamTypeAdapter.toJson(writer, value.scoringTeam)
        writer.name("scoringPlayer")
        stringAdapter.toJson(writer, value.scoringPlayer)
        writer.name("scoringMinute")
        stringAdapter.toJson(writer, value.scoringMinute)
        writer.name("goalRejected")
        booleanAdapter.toJson(writer, value.goalRejected)
        writer.name("goalRejectedReason")
        nullableStringAdapter.toJson(writer, value.goalRejectedReason)
        writer.name("homeTeam")
        goalAlertFeedTeamAdapter.toJson(writer, value.homeTeam)
        writer.name("awayTeam")
        goalAlertFeedTeamAdapter.toJson(writer, value.awayTeam)
        writer.name("video")
        goalAlertFeedVideoAdapter.toJson(writer, value.video)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoalAlertFeedEntry)"
}
