/*
 * Holds a live event's start and end times in milliseconds; the end is private but is still
 * parcelled and serialized.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AmaliaVideoLiveEvent(
    val startDateTimestampMs: Long,
    private val endDateTimestampMs: Long,
) : Parcelable
