/*
 * Reads and writes GoalAlertSettings as a JSON object with two keys. It decodes the "competitions"
 * array into leagues through Moshi's List<GoalAlertLeague> adapter, which can resolve to
 * GoalAlertLeagueJsonAdapter for each element. The read path collects both values in any order,
 * rejects explicit nulls immediately and missing keys afterwards, and ignores unknown keys.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalAlertSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertSettings>() {
    /**
     * These are the JSON key names, so index 0 is "competitions" even though the property it fills
     * is called leagues.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "competitions",
        "teamSelectionConstraintsText",
    )

    /**
     * The adapter is requested with the property name "leagues" rather than the JSON key.
     */
    private val listOfGoalAlertLeagueAdapter: JsonAdapter<List<GoalAlertLeague>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GoalAlertLeague::class.java),
        emptySet<Annotation>(),
        "leagues",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "teamSelectionConstraintsText",
    )

    /**
     * A failure inside any league, such as a missing iconUrl, propagates out of this call, so one
     * bad league fails the whole settings object.
     */
    override fun fromJson(reader: JsonReader): GoalAlertSettings {
        reader.beginObject()

        var leagues: List<GoalAlertLeague>? = null
        var teamSelectionConstraintsText: String? = null

        while (reader.hasNext()) {
            // Index 0 fills leagues and index 1 fills the text, while -1 marks any key that is not
            // in options.
            when (reader.selectName(options)) {
                0 -> {
                    leagues = listOfGoalAlertLeagueAdapter.fromJson(reader)
                    // Error messages use the property name "leagues", not the JSON key
                    // "competitions".
                    leagues ?: throw JsonDataException("Non-null value 'leagues' was null at ${reader.path}")
                }

                1 -> {
                    teamSelectionConstraintsText = stringAdapter.fromJson(reader)
                    teamSelectionConstraintsText ?: throw JsonDataException(
                        "Non-null value 'teamSelectionConstraintsText' was null at ${reader.path}"
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This drops the value of an unrecognised key, including any nested structure.
                    reader.skipValue()
                }
            }
        }
        // Both properties are required, and an empty competitions array still counts as present.
        reader.endObject()
        leagues ?: throw JsonDataException("Required property 'leagues' missing at ${reader.path}")
        teamSelectionConstraintsText ?: throw JsonDataException(
            "Required property 'teamSelectionConstraintsText' missing at ${reader.path}"
        )
        return GoalAlertSettings(
            leagues = leagues,
            teamSelectionConstraintsText = teamSelectionConstraintsText,
        )
    }

    /**
     * The leagues are written back under "competitions", so a read followed by a write keeps the
     * JSON key names.
     */
    override fun toJson(writer: JsonWriter, value: GoalAlertSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("competitions")
        listOfGoalAlertLeagueAdapter.toJson(writer, value.leagues)
        writer.name("teamSelectionConstraintsText")
        stringAdapter.toJson(writer, value.teamSelectionConstraintsText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoalAlertSettings)"
}
