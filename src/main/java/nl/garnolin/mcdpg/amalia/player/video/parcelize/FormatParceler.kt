/*
 * Lets Parcelize carry a media3 Format by writing it as a Bundle and rebuilding it with
 * Format.fromBundle on read.
 */
package nl.garnolin.mcdpg.amalia.player.video.parcelize

import android.os.Parcel
import androidx.media3.common.Format
import kotlinx.parcelize.Parceler

/**
 * [Parceler] for [Format].
 */
object FormatParceler : Parceler<Format> {

    override fun Format.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBundle())
    }

    /**
     * Fails with IllegalStateException when the parcel holds no bundle at the read position.
     */
    override fun create(parcel: Parcel): Format =
        checkNotNull(
            value = parcel.readBundle(Format::class.java.classLoader)?.let(Format::fromBundle),
            lazyMessage = { "Format bundle is null" },
        )
}
