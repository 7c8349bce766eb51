/*
 * Holds one selectable team for goal alerts, whose displayName copies consentQuestion.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * @property consentQuestion which is used as the displayed text.
 */
@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertTeam(
    val id: String,
    val iconUrl: String,
    val name: String,
    val selected: Boolean,
    val topTeam: Boolean,
    val shortName: String,
    val consentQuestion: String,
    val consentQuestionId: String
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     */
    val displayName: String = consentQuestion
}
