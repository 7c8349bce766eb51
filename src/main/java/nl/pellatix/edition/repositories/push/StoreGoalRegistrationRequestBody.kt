/*
 * Request payload that pairs a device token with teams of one competition, with default mode and
 * platform values.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreGoalRegistrationRequestBody(
    val applicationMode: String = "release",
    val competitionId: String,
    val deviceToken: String,
    val platformIdentifier: String = "Android",
    val teamIds: List<TeamId>
)
