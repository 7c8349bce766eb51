/*
 * Lets Parcelize carry a media3 Cue by writing it as a Bundle and rebuilding it with
 * Cue.fromBundle on read.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import androidx.media3.common.text.Cue
import kotlinx.parcelize.Parceler

/**
 * [Parceler] for [Cue].
 */
internal object CueParceler : Parceler<Cue> {

    override fun Cue.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBinderBasedBundle())
    }

    /**
     * A missing bundle makes checkNotNull throw IllegalStateException instead of yielding a null
     * Cue.
     */
    override fun create(parcel: Parcel): Cue =
        checkNotNull(
            value = parcel.readBundle(Cue::class.java.classLoader)?.let(Cue::fromBundle),
            lazyMessage = { "TrackGroup bundle is null" },
        )
}
