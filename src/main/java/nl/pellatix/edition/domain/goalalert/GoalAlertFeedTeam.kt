/*
 * Holds one team's score, icon URL, name and id, all as required strings.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertFeedTeam(
    val score: String,
    val iconUrl: String,
    val name: String,
    val id: String,
)
