package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @suppress
 */
@Parcelize
data class AmaliaVideoTrackingParameters(
    val adProperties: MCDPGAdTrackingProperties?,
    val playerSessionId: MCDPGVideoPlayerSessionId,
    val startingMethod: AmaliaVideoStartingMethod,
    val playerPlaybackMode: AmaliaVideoPlayerPlaybackMode
) : Parcelable
