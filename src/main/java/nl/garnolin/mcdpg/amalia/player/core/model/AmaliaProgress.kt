/*
 * Models playback progress as a parcelable sealed type with three cases: unknown, infinite, or
 * finite.
 */
package nl.garnolin.mcdpg.amalia.player.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AmaliaProgress : Parcelable {
    @Parcelize
    object Unknown : AmaliaProgress

    @Parcelize
    object Infinite : AmaliaProgress

    /**
     * The only case with numbers: a position, a duration and the buffered part as a fraction.
     */
    @Parcelize
    data class Finite(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float
    ) : AmaliaProgress
}
