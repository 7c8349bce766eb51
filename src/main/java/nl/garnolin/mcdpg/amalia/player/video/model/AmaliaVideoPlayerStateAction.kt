/*
 * Lists the inputs that can change video player state. Some are events from the media player and
 * the ad SDK: ad events, ad errors, playback errors, state changes, progress and subtitle cues.
 * The rest are commands: release, pause, seek, volume and playback speed. As a sealed interface,
 * it lets a consumer branch on every case exhaustively.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.compose.runtime.Immutable
import androidx.media3.common.PlaybackException

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

@Immutable
sealed interface AmaliaVideoPlayerStateAction {

    data class AdStateChange(
        val event: AdEvent,
    ) : AmaliaVideoPlayerStateAction

    /**
     * state is a raw integer code, paired with whether the player is currently playing.
     */
    data class PlayerStateChange(
        val state: Int,
        val isPlaying: Boolean,
    ) : AmaliaVideoPlayerStateAction

    data class PlayerError(
        val exception: PlaybackException,
    ) : AmaliaVideoPlayerStateAction

    data class AdError(
        val event: AdErrorEvent,
    ) : AmaliaVideoPlayerStateAction

    /**
     * This carries no data, so one shared object stands for every release request.
     */
    data object Release : AmaliaVideoPlayerStateAction

    data object Pause : AmaliaVideoPlayerStateAction

    data class Seek(
        val position: Long,
    ) : AmaliaVideoPlayerStateAction

    data class SubtitleCuesChanged(val subtitleCues: AmaliaSubtitleCues) : AmaliaVideoPlayerStateAction

    /**
     * This is one progress sample: position and duration as Long values, and buffering as a Float
     * fraction; isLive marks a live stream.
     */
    data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaVideoPlayerStateAction

    data class SetVolume(
        val volume: AmaliaPlayerVolume,
    ) : AmaliaVideoPlayerStateAction

    data class SetPlaybackSpeed(
        val speed: AmaliaPlayerSpeed,
    ) : AmaliaVideoPlayerStateAction
}
