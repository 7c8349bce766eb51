/*
 * Conflict error body: a numeric code and description, mapped from JSON.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalAlertErrorConflict(
    val code: Int,
    val description: String,
)
