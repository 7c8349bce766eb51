/*
 * Reads and writes TeamId as a JSON object with the two string fields consentQuestionId and
 * teamId, and hands each string to Moshi's String adapter.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TeamIdJsonAdapter(moshi: Moshi) : JsonAdapter<TeamId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consentQuestionId", "teamId")
    /**
     * Despite its name, every null this adapter returns is rejected in fromJson, so both fields
     * must be non-null strings.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "consentQuestionId")

    override fun fromJson(reader: JsonReader): TeamId {
        reader.beginObject()
        var consentQuestionId: String? = null
        var teamId: String? = null
        while (reader.hasNext()) {
            // selectName gives the index of the key in options, or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    consentQuestionId = this.nullableStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'consentQuestionId' was null at ${reader.getPath()}"
                    )
                }
                1 -> {
                    teamId = this.nullableStringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'teamId' was null at ${reader.getPath()}"
                    )
                }
                -1 -> {
                    // Unknown keys are dropped, so {"teamId":"7","x":1,"consentQuestionId":"c"}
                    // yields TeamId("c", "7").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are only detected after the whole object has been read, so a missing key
        // fails here rather than in the loop.
        return TeamId(
            consentQuestionId = consentQuestionId ?: throw JsonDataException(
                "Required property 'consentQuestionId' missing at ${reader.getPath()}"
            ),
            teamId = teamId ?: throw JsonDataException(
                "Required property 'teamId' missing at ${reader.getPath()}"
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamId?) {
        // Null values are refused, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentQuestionId")
        this.nullableStringAdapter.toJson(writer, value.consentQuestionId)
        writer.name("teamId")
        this.nullableStringAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeamId)"
}
