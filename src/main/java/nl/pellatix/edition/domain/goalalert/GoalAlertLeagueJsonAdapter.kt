/*
 * Reads and writes GoalAlertLeague as a JSON object with seven keys, delegating each value to a
 * Moshi adapter that the constructor gets from the given Moshi instance. fromJson collects the
 * values into nullable locals while scanning keys in any order, rejects explicit JSON nulls as
 * soon as they are read, and then rejects any key that never appeared. toJson emits all seven keys
 * in a fixed order and refuses a null league.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalAlertLeagueJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertLeague>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "maxTeams",
        "maxTopTeams",
        "teams",
        "iconUrl",
    )

    /**
     * The same string adapter serves id, name, description and iconUrl; the "id" argument is only
     * the property name Moshi is given for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "id",
    )

    /**
     * Shared by maxTeams and maxTopTeams.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet<Annotation>(),
        "maxTeams",
    )

    /**
     * A parameterized List<GoalAlertTeam> type makes Moshi decode each element with the adapter it
     * holds for GoalAlertTeam.
     */
    private val listOfGoalAlertTeamAdapter:
        JsonAdapter<List<GoalAlertTeam>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GoalAlertTeam::class.java),
            emptySet<Annotation>(),
            "teams",
        )

    /**
     * Each local starts as null so that "never seen" can be told apart after the loop. A repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): GoalAlertLeague {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var description: String? = null
        var maxTeams: Int? = null
        var maxTopTeams: Int? = null
        var teams: List<GoalAlertTeam>? = null
        var iconUrl: String? = null

        while (reader.hasNext()) {
            // The return value is an index into options, or -1 when the key matches none of them.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Only a JSON null gets here, because a present value is never null. For
                    // example, {"id": null} fails at this point rather than being reported as
                    // missing.
                    id ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    description ?: throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
                }

                3 -> {
                    maxTeams = intAdapter.fromJson(reader)
                    maxTeams ?: throw JsonDataException("Non-null value 'maxTeams' was null at ${reader.path}")
                }

                4 -> {
                    maxTopTeams = intAdapter.fromJson(reader)
                    maxTopTeams ?: throw JsonDataException("Non-null value 'maxTopTeams' was null at ${reader.path}")
                }

                5 -> {
                    teams = listOfGoalAlertTeamAdapter.fromJson(reader)
                    teams ?: throw JsonDataException("Non-null value 'teams' was null at ${reader.path}")
                }

                6 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    iconUrl ?: throw JsonDataException("Non-null value 'iconUrl' was null at ${reader.path}")
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the unknown key's value, including any nested object or array,
                    // so that the loop resumes at the next key. For example, an extra "color"
                    // field is ignored.
                    reader.skipValue()
                }
            }
        }
        // The required checks come after the object is closed, so a missing key is reported with
        // the path of the enclosing object.
        reader.endObject()
        // Each of these lines also smart-casts its local to non-null for the constructor call
        // below.
        id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}")
        name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
        description ?: throw JsonDataException("Required property 'description' missing at ${reader.path}")
        maxTeams ?: throw JsonDataException("Required property 'maxTeams' missing at ${reader.path}")
        maxTopTeams ?: throw JsonDataException("Required property 'maxTopTeams' missing at ${reader.path}")
        teams ?: throw JsonDataException("Required property 'teams' missing at ${reader.path}")
        iconUrl ?: throw JsonDataException("Required property 'iconUrl' missing at ${reader.path}")
        return GoalAlertLeague(
            id = id,
            name = name,
            description = description,
            maxTeams = maxTeams,
            maxTopTeams = maxTopTeams,
            teams = teams,
            iconUrl = iconUrl,
        )
    }

    /**
     * Every property is non-null in the model, so all seven keys are always written and none are
     * omitted.
     */
    override fun toJson(writer: JsonWriter, value: GoalAlertLeague?) {
        if (value == null) {
            // A nullable league has to go through this adapter's nullSafe() wrapper, which writes
            // a JSON null itself.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("maxTeams")
        intAdapter.toJson(writer, value.maxTeams)
        writer.name("maxTopTeams")
        intAdapter.toJson(writer, value.maxTopTeams)
        writer.name("teams")
        listOfGoalAlertTeamAdapter.toJson(writer, value.teams)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    /**
     * This text is what shows up when the adapter is printed, for example in logs or error
     * messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GoalAlertLeague)"
}
