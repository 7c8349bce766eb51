/*
 * Pairs a team identifier with a consent question identifier; JSON must supply both strings.
 */
package nl.pellatix.remote.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamId(
    val consentQuestionId: String,
    val teamId: String
)
