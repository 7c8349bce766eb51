/*
 * Converts StoreGoalRegistrationRequestBody to and from JSON through Moshi's streaming reader and
 * writer. fromJson matches each field name against a fixed option list and fills nullable locals.
 * It rejects explicit nulls and missing required fields, then builds the object. toJson always
 * writes all five fields in the same order. Both directions share one String adapter for the four
 * string fields and one list adapter for teamIds, both taken from the Moshi instance passed to the
 * constructor.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [StoreGoalRegistrationRequestBody]; a missing applicationMode or
 * platformIdentifier falls back to the defaults of the class.
 */
class StoreGoalRegistrationRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StoreGoalRegistrationRequestBody>() {

    /**
     * The position of each name in this list is the index that selectName returns, so the order
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationMode",
            "competitionId", "deviceToken", "platformIdentifier", "teamIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "applicationMode")

    private val listOfTeamIdAdapter: JsonAdapter<List<TeamId>> = moshi.adapter<List<TeamId>>(
            Types.newParameterizedType(List::class.java, TeamId::class.java), emptySet(), "teamIds")

    /**
     * If a name appears twice, the value read last is kept, because each branch overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): StoreGoalRegistrationRequestBody {
        var applicationMode: String? = null
        var competitionId: String? = null
        var deviceToken: String? = null
        var teamIds: List<TeamId>? = null
        var platformIdentifier: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their value, so extra fields in
            // the input are tolerated.
            when (reader.selectName(options)) {
                // An explicit null is rejected even for applicationMode and platformIdentifier.
                // These fields only fall back to their defaults when the key is absent.
                0 -> applicationMode = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'applicationMode' was null at ${reader.path}")
                1 -> competitionId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'competitionId' was null at ${reader.path}")
                2 -> deviceToken = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'deviceToken' was null at ${reader.path}")
                3 -> platformIdentifier = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'platformIdentifier' was null at ${reader.path}")
                4 -> teamIds = listOfTeamIdAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'teamIds' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required fields are checked only after the whole object has been consumed, so the
        // reported path is the object's path rather than a field's.
        competitionId = competitionId ?: throw JsonDataException("Required property " +
                "'competitionId' missing at ${reader.path}")
        deviceToken = deviceToken ?: throw JsonDataException("Required property " +
                "'deviceToken' missing at ${reader.path}")
        teamIds = teamIds ?: throw JsonDataException("Required property 'teamIds' missing at ${reader.path}")
        // The body is first built with only the required fields, so that the class defaults can be
        // read back from it.
        val body = StoreGoalRegistrationRequestBody(
                competitionId = competitionId,
                deviceToken = deviceToken,
                teamIds = teamIds
        )
        // For example, input with only competitionId, deviceToken and teamIds ends up with
        // applicationMode "release" and platformIdentifier "Android".
        return body.copy(
                applicationMode = applicationMode ?: body.applicationMode,
                platformIdentifier = platformIdentifier
                        ?: body.platformIdentifier
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreGoalRegistrationRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("applicationMode")
        stringAdapter.toJson(writer, value.applicationMode)
        writer.name("competitionId")
        stringAdapter.toJson(writer, value.competitionId)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value.platformIdentifier)
        writer.name("teamIds")
        listOfTeamIdAdapter.toJson(writer, value.teamIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "StoreGoalRegistrationRequestBody" + ")"
    }
}
