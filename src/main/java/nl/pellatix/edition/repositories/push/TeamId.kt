/*
 * Holds a consent question id and a team id, serialized by Moshi.
 */
package nl.pellatix.edition.repositories.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamId(
    val consentQuestionId: String,
    val teamId: String
)
