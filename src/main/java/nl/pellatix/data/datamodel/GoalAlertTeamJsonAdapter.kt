/*
 * Converts GoalAlertTeam objects to and from JSON objects with Moshi. While reading, it collects
 * eight keys into nullable locals and builds the object only after the closing brace has been
 * consumed. Each key is matched by its position in options, and its value is handed to one of two
 * adapters fetched once from the Moshi instance at construction. Writing emits the same eight keys
 * in a fixed order. Every field is required and non-null, so a JSON null or an absent key raises
 * an error that names the field.
 */
package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GoalAlertTeamJsonAdapter(moshi: Moshi) : JsonAdapter<GoalAlertTeam>() {
    /**
     * selectName returns a key's index in this list, so "selected" gives 3. Reordering this list
     * means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "iconUrl", "name", "selected", "topTeam", "shortName", "consentQuestion", "consentQuestionId")
    /**
     * One String adapter serves all six text fields. Its empty annotation set means no qualifier
     * changes how strings are read or written.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")

    override fun toString(): String {
        return "GeneratedJsonAdapter(".plus("GoalAlertTeam").plus(')')
    }

    override fun fromJson(reader: JsonReader): GoalAlertTeam {
        reader.beginObject()
        var id: String? = null
        var iconUrl: String? = null
        var name: String? = null
        var selected: Boolean? = null
        var topTeam: Boolean? = null
        var shortName: String? = null
        var consentQuestion: String? = null
        var consentQuestionId: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1, and that branch discards both the name and its value, so extra
            // fields are ignored instead of failing. If a key is repeated, the last value wins.
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here, before the missing-key
                // checks that run after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                4 -> topTeam = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topTeam", "topTeam", reader)
                5 -> shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName", "shortName", reader)
                6 -> consentQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentQuestion", "consentQuestion", reader)
                7 -> consentQuestionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentQuestionId", "consentQuestionId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are detected only after endObject. An object lacking "name" therefore fails
        // only once the whole object has been read, with the reader past its closing brace.
        reader.endObject()
        return GoalAlertTeam(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
                topTeam = topTeam ?: throw Util.missingProperty("topTeam", "topTeam", reader),
                shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
                consentQuestion = consentQuestion ?: throw Util.missingProperty("consentQuestion", "consentQuestion", reader),
                consentQuestionId = consentQuestionId ?: throw Util.missingProperty("consentQuestionId", "consentQuestionId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GoalAlertTeam?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options. None is skipped, since the model holds no
        // nullable field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("topTeam")
        booleanAdapter.toJson(writer, value_.topTeam)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("consentQuestion")
        stringAdapter.toJson(writer, value_.consentQuestion)
        writer.name("consentQuestionId")
        stringAdapter.toJson(writer, value_.consentQuestionId)
        writer.endObject()
    }
}
