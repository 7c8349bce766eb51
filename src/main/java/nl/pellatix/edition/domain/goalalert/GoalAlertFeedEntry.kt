/*
 * One goal event in the feed: who scored and when, whether it was rejected and why, both teams,
 * and its video.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalAlertFeedEntry(
    val scoringTeam: TeamType,
    val scoringPlayer: String,
    val scoringMinute: String,
    val goalRejected: Boolean,
    val goalRejectedReason: String?,
    val homeTeam: GoalAlertFeedTeam,
    val awayTeam: GoalAlertFeedTeam,
    val video: GoalAlertFeedVideo,
)
