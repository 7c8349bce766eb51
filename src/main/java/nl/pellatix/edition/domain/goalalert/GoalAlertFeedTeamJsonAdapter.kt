/*
 * Maps a JSON object with the string fields "score", "iconUrl", "name" and "id" to a
 * GoalAlertFeedTeam and back. fromJson fills nullable locals as keys arrive in any order and
 * rejects an explicit null at once. It skips unknown keys and checks that every field was seen
 * only after the object closes. toJson writes the four fields in declaration order through a
 * single shared string adapter.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalAlertFeedTeamJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertFeedTeam>() {
    /**
     * The index selectName returns comes from this order, so the list must match branches 0 to 3
     * in fromJson.
     */
    private val options =
        JsonReader.Options.of("score", "iconUrl", "name", "id")
    /**
     * This one String adapter serves all four fields; "score" only names the field in lookup
     * errors.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): GoalAlertFeedTeam {
        var score: String? = null
        var iconUrl: String? = null
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with the current path, apart from the
                    // missing-key check that runs after endObject.
                    score =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'score' was null at ${reader.path}")
                }
                1 -> {
                    iconUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'iconUrl' was null at ${reader.path}")
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                3 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                -1 -> { // Unknown name, skip it.
                    // Skipping both the name and its value keeps the reader positioned for the
                    // next key, whatever the unknown value's shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so for {"score":"2","name":"X","id":"7"} the error
        // names iconUrl. With several keys absent, only the first in score, iconUrl, name, id
        // order is reported.
        return GoalAlertFeedTeam(
            score = score ?: throw JsonDataException("Required property 'score' missing at ${reader.path}"),
            iconUrl = iconUrl ?: throw JsonDataException("Required property 'iconUrl' missing at ${reader.path}"),
            name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertFeedTeam?) {
        // A null team cannot be written as-is; a nullSafe wrapper is needed for that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        stringAdapter.toJson(writer, value.score)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 covers the 39-character result, 21 for the prefix plus 17 for the type name
        // plus the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("GoalAlertFeedTeam").append(")")
        }
    }
}
