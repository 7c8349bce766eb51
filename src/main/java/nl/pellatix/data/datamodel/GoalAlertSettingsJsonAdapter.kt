/*
 * Reads and writes GoalAlertSettings for Moshi, mapping the Kotlin property leagues to the JSON
 * key "competitions" in both directions. Both keys are required. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A @nl.pellatix.data.datamodel.GoalAlertSettings adapter for [Moshi].
 */
class GoalAlertSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalAlertSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("competitions",
      "teamSelectionConstraintsText")

  private val listOfGoalAlertLeagueAdapter: JsonAdapter<List<GoalAlertLeague>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoalAlertLeague::class.java),
      emptySet(), "leagues")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teamSelectionConstraintsText")

  /**
   * 39 is 21 prefix characters, 17 for GoalAlertSettings and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GoalAlertSettings").append(')') }

  override fun fromJson(reader: JsonReader): GoalAlertSettings {
    var leagues: List<GoalAlertLeague>? = null
    var teamSelectionConstraintsText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors give both names: a null "competitions" value reports the property leagues under
        // the JSON name competitions.
        0 -> leagues = listOfGoalAlertLeagueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "leagues", "competitions", reader)
        1 -> teamSelectionConstraintsText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamSelectionConstraintsText",
            "teamSelectionConstraintsText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject, so a missing key surfaces through missingProperty only
    // after the full object has been consumed.
    return GoalAlertSettings(
        leagues = leagues ?: throw Util.missingProperty("leagues", "competitions", reader),
        teamSelectionConstraintsText = teamSelectionConstraintsText ?: throw
            Util.missingProperty("teamSelectionConstraintsText", "teamSelectionConstraintsText",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoalAlertSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name is written here, not the property name, so the output parses back through
    // fromJson.
    writer.name("competitions")
    listOfGoalAlertLeagueAdapter.toJson(writer, value_.leagues)
    writer.name("teamSelectionConstraintsText")
    stringAdapter.toJson(writer, value_.teamSelectionConstraintsText)
    writer.endObject()
  }
}
