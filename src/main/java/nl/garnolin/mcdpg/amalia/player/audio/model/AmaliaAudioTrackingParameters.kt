package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How and from where a playable was started, carried with the playable for the player's tracking.
 */
@Parcelize
data class AmaliaAudioTrackingParameters(
    val startingMethod: StartingMethod,
    val playbackMode: MCDPGAudioPlayerPlaybackMode,
) : Parcelable {

    enum class StartingMethod {
        ClickToPlay,
        AutoPlayNext,
    }
}
