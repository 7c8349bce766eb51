/*
 * Holds three mutable switches that can be serialized and emitted as a map.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Which controls an older media source allows.
 */
@Keep
data class ControlOptions(
    var fullscreenEnabled: Boolean = true,
    var playPauseEnabled: Boolean = true,
    var backgroundPlayback: Boolean = false,
) : Serializable, Emittable {
    /**
     * Emits all three switches under their field names, so the map always has exactly three
     * entries.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "fullscreenEnabled" to fullscreenEnabled,
        "playPauseEnabled" to playPauseEnabled,
        "backgroundPlayback" to backgroundPlayback,
    )
}
