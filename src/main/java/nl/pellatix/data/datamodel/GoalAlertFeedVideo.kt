/*
 * Holds one video entry with five required fields, read and written through
 * GoalAlertFeedVideoJsonAdapter.
 */
package nl.pellatix.data.datamodel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalAlertFeedVideo(
  val embedId: Int,
  val embedOptions: String,
  val title: String,
  val thumbnail: String,
  val type: String
)
