/*
 * Converts StoreGoalRegistrationRequestBody to and from JSON objects with Moshi. Reading matches
 * each key against the options table and stores its value in a nullable local. It skips unknown
 * keys, then checks the required values before choosing a constructor call. Writing emits all five
 * keys in a fixed order. One String adapter serves the four string properties, and the list
 * adapter passes each element to whatever adapter Moshi resolves for TeamId.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoreGoalRegistrationRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreGoalRegistrationRequestBody>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 is applicationMode and 4 is
     * teamIds. Reordering these keys means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationMode",
            "competitionId", "deviceToken", "platformIdentifier", "teamIds")

    /**
     * This adapter is shared by all four string properties, even though it is labelled with the
     * applicationMode name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "applicationMode")

    /**
     * Built from a parameterized List<TeamId> type, so Moshi supplies the element adapter
     * registered for TeamId, such as TeamIdJsonAdapter.
     */
    private val listOfTeamIdAdapter: JsonAdapter<List<TeamId>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TeamId::class.java),
            emptySet(), "teamIds")

    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("StoreGoalRegistrationRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): StoreGoalRegistrationRequestBody {
        reader.beginObject()
        var applicationMode: String? = null
        var competitionId: String? = null
        var deviceToken: String? = null
        var platformIdentifier: String? = null
        var teamIds: List<TeamId>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key. A key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws at once, so a null value and an
                // absent key are reported differently.
                0 -> applicationMode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("applicationMode", "applicationMode", reader)
                1 -> competitionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("competitionId", "competitionId", reader)
                2 -> deviceToken = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                3 -> platformIdentifier = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("platformIdentifier", "platformIdentifier", reader)
                4 -> teamIds = listOfTeamIdAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("teamIds", "teamIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // competitionId, deviceToken and teamIds are required. If any was never seen,
        // missingProperty throws after the whole object has been read.
        val localCompetitionId = competitionId
                ?: throw Util.missingProperty("competitionId", "competitionId", reader)
        val localDeviceToken = deviceToken
                ?: throw Util.missingProperty("deviceToken", "deviceToken", reader)
        val localTeamIds = teamIds ?: throw Util.missingProperty("teamIds", "teamIds", reader)
        // applicationMode and platformIdentifier may be absent. Each present/absent combination
        // picks a constructor call that leaves out the missing ones, so the body's own defaults
        // apply. For example, JSON holding only platformIdentifier of the two takes the third
        // branch.
        return when {
            applicationMode != null && platformIdentifier != null -> StoreGoalRegistrationRequestBody(
                applicationMode = applicationMode,
                competitionId = localCompetitionId,
                deviceToken = localDeviceToken,
                platformIdentifier = platformIdentifier,
                teamIds = localTeamIds
            )
            applicationMode != null -> StoreGoalRegistrationRequestBody(
                applicationMode = applicationMode,
                competitionId = localCompetitionId,
                deviceToken = localDeviceToken,
                teamIds = localTeamIds
            )
            platformIdentifier != null -> StoreGoalRegistrationRequestBody(
                competitionId = localCompetitionId,
                deviceToken = localDeviceToken,
                platformIdentifier = platformIdentifier,
                teamIds = localTeamIds
            )
            else -> StoreGoalRegistrationRequestBody(
                competitionId = localCompetitionId,
                deviceToken = localDeviceToken,
                teamIds = localTeamIds
            )
        }
    }

    /**
     * A null value is rejected here; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StoreGoalRegistrationRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The optional properties are written too, so a value written and read back always has all
        // five keys.
        writer.beginObject()
        writer.name("applicationMode")
        stringAdapter.toJson(writer, value_.applicationMode)
        writer.name("competitionId")
        stringAdapter.toJson(writer, value_.competitionId)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value_.platformIdentifier)
        writer.name("teamIds")
        listOfTeamIdAdapter.toJson(writer, value_.teamIds)
        writer.endObject()
    }
}
