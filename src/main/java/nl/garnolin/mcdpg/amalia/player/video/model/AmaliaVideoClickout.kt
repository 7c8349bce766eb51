/*
 * Holds a clickout's title, URL and time offset in milliseconds, and is both Parcelable and
 * serializable with kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AmaliaVideoClickout(
    val title: String,
    val url: String,
    val timeOffsetMs: Long,
) : Parcelable
