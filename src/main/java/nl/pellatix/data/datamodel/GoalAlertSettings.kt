/*
 * Top-level goal alert settings, with the league list read from the JSON key "competitions".
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertSettings(
    @Json(name = "competitions")
    val leagues: List<GoalAlertLeague>,
    val teamSelectionConstraintsText: String
)
