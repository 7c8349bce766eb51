/*
 * Moshi-serialised JSON body for storing a goal registration; mode and platform default to release
 * and Android.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreGoalRegistrationRequestBody(
    val applicationMode: String = "release",
    val competitionId: String,
    val deviceToken: String,
    val platformIdentifier: String = "Android",
    val teamIds: List<TeamId>
)
