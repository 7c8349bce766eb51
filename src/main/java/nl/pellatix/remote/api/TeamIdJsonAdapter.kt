/*
 * Reads and writes TeamId as a JSON object with two string keys. Reading walks the keys, matches
 * each through the options table and skips unknown ones. It builds a TeamId only after both values
 * were found and neither was null. Writing always emits consentQuestionId first, then teamId.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamId>() {
    /**
     * Index 0 is consentQuestionId and index 1 is teamId, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consentQuestionId",
            "teamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "consentQuestionId")

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("TeamId").append(')') }

    override fun fromJson(reader: JsonReader): TeamId {
        reader.beginObject()
        var consentQuestionId: String? = null
        var teamId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws immediately, while a missing key is only reported after
                // endObject; a repeated key keeps its last value.
                0 -> consentQuestionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("consentQuestionId", "consentQuestionId", reader)
                1 -> teamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
                    "teamId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so the next selectName starts at a
                    // fresh key instead of the leftover value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"teamId":"a"} ends the loop with consentQuestionId still null and fails
        // here.
        val localConsentQuestionId = consentQuestionId
                ?: throw Util.missingProperty("consentQuestionId", "consentQuestionId", reader)
        val localTeamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader)
        return TeamId(
                consentQuestionId = localConsentQuestionId,
                teamId = localTeamId
        )
    }

    /**
     * A null TeamId cannot be written unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TeamId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentQuestionId")
        stringAdapter.toJson(writer, value_.consentQuestionId)
        writer.name("teamId")
        stringAdapter.toJson(writer, value_.teamId)
        writer.endObject()
    }
}
