/*
 * Wraps a video session's string id in an inline value class that can be written to a Parcel.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

/**
 * Id of a video vpf session
 *
 */
@Parcelize
@JvmInline
value class MCDPGVideoPlayerSessionId(internal val value: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
