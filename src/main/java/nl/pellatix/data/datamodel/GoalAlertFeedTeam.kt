/*
 * Holds one team's score, icon URL, name and id, all as strings.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalAlertFeedTeam(
  val score: String,
  val iconUrl: String,
  val name: String,
  val id: String
)
