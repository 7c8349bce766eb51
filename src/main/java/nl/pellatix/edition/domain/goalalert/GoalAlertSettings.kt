/*
 * These settings are a list of leagues, read from the JSON key "competitions", plus the constraint
 * text shown for team selection.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertSettings(
    @Json(name = "competitions") val leagues: List<GoalAlertLeague>,
    val teamSelectionConstraintsText: String,
)
