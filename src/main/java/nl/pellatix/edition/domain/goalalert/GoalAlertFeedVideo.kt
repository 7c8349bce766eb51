/*
 * Describes one goal video: a numeric embed id plus embed options, title, thumbnail and type as
 * strings.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoalAlertFeedVideo(
    val embedId: Int,
    val embedOptions: String,
    val title: String,
    val thumbnail: String,
    val type: String,
)
