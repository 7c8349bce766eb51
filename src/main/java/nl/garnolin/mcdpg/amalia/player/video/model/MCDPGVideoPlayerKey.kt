/*
 * Wraps a string that identifies a video player, by default a freshly generated random UUID, so it
 * can be passed through a Parcel.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * The key of a specific video player
 *
 */
@Parcelize
class MCDPGVideoPlayerKey(
    val value: String = UUID.randomUUID().toString()
) : Parcelable {
    override fun toString(): String {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hash code use only value, so keys made separately from the same string match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCDPGVideoPlayerKey) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
