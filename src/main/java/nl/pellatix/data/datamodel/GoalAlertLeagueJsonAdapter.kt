/*
 * Converts GoalAlertLeague objects to and from JSON objects for Moshi. Three delegate adapters,
 * fetched from Moshi once at construction, do the value work: one string adapter for all four text
 * fields, one int adapter for both limits, and one for the team list. fromJson gathers values into
 * nullable locals while keys arrive in any order, and builds the league only after the object
 * closes. toJson writes all seven keys in a fixed order.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A @nl.pellatix.data.datamodel.GoalAlertLeague adapter for [Moshi].
 */
class GoalAlertLeagueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalAlertLeague>() {
  /**
   * The key order fixes the index that selectName returns, so the branches in fromJson must match
   * it: "id" is 0 and "iconUrl" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "maxTeams", "maxTopTeams", "teams", "iconUrl")

  /**
   * This adapter is requested under the field name "id" but serves id, name, description and
   * iconUrl alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxTeams")

  private val listOfGoalAlertTeamAdapter: JsonAdapter<List<GoalAlertTeam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoalAlertTeam::class.java),
      emptySet(), "teams")

  /**
   * The capacity of 37 is 21 prefix characters, 15 for GoalAlertLeague and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GoalAlertLeague").append(')') }

  override fun fromJson(reader: JsonReader): GoalAlertLeague {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var maxTeams: Int? = null
    var maxTopTeams: Int? = null
    var teams: List<GoalAlertTeam>? = null
    var iconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, because each branch just reassigns its local.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull, while an absent key fails later
        // through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> maxTeams = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTeams",
            "maxTeams", reader)
        4 -> maxTopTeams = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTopTeams",
            "maxTopTeams", reader)
        5 -> teams = listOfGoalAlertTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "teams", "teams", reader)
        6 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName has to run before
          // skipValue, and extra keys are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required, so any key never seen leaves its local null and throws here once
    // the whole object has been read.
    return GoalAlertLeague(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        maxTeams = maxTeams ?: throw Util.missingProperty("maxTeams", "maxTeams", reader),
        maxTopTeams = maxTopTeams ?: throw Util.missingProperty("maxTopTeams", "maxTopTeams",
            reader),
        teams = teams ?: throw Util.missingProperty("teams", "teams", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoalAlertLeague?) {
    // Null is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("maxTeams")
    intAdapter.toJson(writer, value_.maxTeams)
    writer.name("maxTopTeams")
    intAdapter.toJson(writer, value_.maxTopTeams)
    writer.name("teams")
    listOfGoalAlertTeamAdapter.toJson(writer, value_.teams)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.endObject()
  }
}
