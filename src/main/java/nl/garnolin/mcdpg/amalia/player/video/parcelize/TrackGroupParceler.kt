/*
 * Lets Parcelize carry a media3 TrackGroup by writing it as a Bundle and rebuilding it with
 * TrackGroup.fromBundle on read.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import androidx.media3.common.TrackGroup
import kotlinx.parcelize.Parceler

/**
 * [Parceler] for [TrackGroup].
 */
object TrackGroupParceler : Parceler<TrackGroup> {

    override fun TrackGroup.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBundle())
    }

    /**
     * Reads must line up with writes; a missing bundle makes checkNotNull throw
     * IllegalStateException instead of yielding null.
     */
    override fun create(parcel: Parcel): TrackGroup =
        checkNotNull(
            value = parcel.readBundle(TrackGroup::class.java.classLoader)?.let(TrackGroup::fromBundle),
            lazyMessage = { "TrackGroup bundle is null" },
        )
}
