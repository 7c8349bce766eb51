/*
 * Keeps a parcelable, immutable snapshot of what the video UI should show. It is built once from
 * the config and playable with from, then replaced with the result of update on each player state.
 * update copies the previous snapshot, so isLive, isAutoPlay, isInterfaceEnabled, fullscreen,
 * subtitle toggle, controls visibility and the track sheet carry over unchanged. The derived flags
 * combine the interface switch, controls visibility and content type, so ads and regular video get
 * different overlays.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.finiteProgressOrNull
import nl.garnolin.mcdpg.amalia.player.video.ext.subtitleCuesOrNull
import nl.garnolin.mcdpg.amalia.player.video.ext.isBuffering
import nl.garnolin.mcdpg.amalia.player.video.ext.isPaused
import nl.garnolin.mcdpg.amalia.player.video.ext.isPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

@Parcelize
internal data class VideoState(
    val isLive: Boolean = false,
    val isMuted: Boolean = false,
    private val isAutoPlay: Boolean = false,
    val isBuffering: Boolean = false,
    val isInPipMode: Boolean = false,
    val isControlsVisible: Boolean = false,
    private val isInterfaceEnabled: Boolean = true,
    val isFullscreenEnabled: Boolean = false,
    val isSubtitlesEnabled: Boolean = false,
    private val clickout: AmaliaVideoClickout? = null,
    val progress: AmaliaProgress.Finite? = null,
    val subtitleCues: AmaliaSubtitleCues? = null,
    private val contentType: AmaliaVideoContentType? = null,
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val trackSheetState: VideoTrackSheetState = VideoTrackSheetState.Hidden,
    val subtitleTracks: List<AmaliaVideoTrack> = listOf(),
    val videoTracks: List<AmaliaVideoTrack> = listOf(),
) : Parcelable {

    /**
     * Ad controls ignore isControlsVisible and only hide while buffering or when the interface is
     * disabled.
     */
    val showAdControls: Boolean
        get() = isInterfaceEnabled && !isBuffering && contentType == AmaliaVideoContentType.AD

    val showVideoControls: Boolean
        get() = isInterfaceEnabled && isControlsVisible && contentType == AmaliaVideoContentType.VIDEO

    /**
     * The unmute button shows only while controls are hidden, playback was started by autoplay and
     * the volume is zero.
     */
    val showUnMuteButton: Boolean
        get() = isInterfaceEnabled && !isControlsVisible && isAutoPlay && isMuted

    /**
     * The stored clickout is already limited by remaining time in update, and this adds the
     * interface and controls conditions.
     */
    val clickoutOrNull: AmaliaVideoClickout?
        get() = if (isInterfaceEnabled && !isControlsVisible) clickout else null

    val isPlaying: Boolean
        get() = playState is AmaliaPlayButtonState.Playing

    /**
     * Idle is also the default play state, so a state that has never been updated reads as paused.
     */
    val isPaused: Boolean
        get() = playState is AmaliaPlayButtonState.Idle

    companion object {
        /**
         * Metadata that is null or not currently live gives isLive false, and fullscreen is
         * enabled only for 16:9 playables.
         */
        fun from(
            config: AmaliaVideoConfig,
            playable: AmaliaVideoPlayable,
        ) = VideoState(
            isLive = playable.metaData?.isCurrentlyLive == true,
            isAutoPlay = playable.trackingParameters.startingMethod in listOf(
                AmaliaVideoStartingMethod.AutoPlay,
                AmaliaVideoStartingMethod.AutoPlayNext,
            ),
            isInterfaceEnabled = config.interfaceEnabled,
            isFullscreenEnabled = playable.aspectRatio == AmaliaAspectRatio.RATIO_16_9,
        )

        fun VideoState.update(player: AmaliaVideoPlayer, playerState: AmaliaVideoPlayerState): VideoState {
            val contentType = playerState.contentType
            val isBuffering = playerState.isBuffering
            // Only an exact zero volume counts as muted, so 0.01f reads as unmuted.
            val isMuted = playerState.configState.volume.value == 0f
            val isInPipMode = player.isInPipMode()
            val progress = playerState.finiteProgressOrNull
            val subtitleCues = playerState.subtitleCuesOrNull
            // The clickout only applies once the remaining time drops below its offset
            val clickout = when {
                progress == null -> null
                player.playable.metaData?.clickout == null -> null
                // With duration 60000 and position 55000, remaining is 5000, so an offset of 10000
                // shows the clickout; at position 40000, remaining is 20000, so it is null.
                player.playable.metaData?.clickout?.let { (progress.duration - progress.position) < it.timeOffsetMs } == true -> player.playable.metaData?.clickout
                else -> null
            }
            val playState = when {
                // The flag is true only when metadata exists and isCurrentlyLive is false, so null
                // metadata also passes false.
                fromStateIsPlaying(playerState) -> AmaliaPlayButtonState.Playing(
                    player.playable.metaData?.isCurrentlyLive == false,
                )

                // Playing is checked before paused, and a state that is neither, such as
                // buffering, keeps the previous play state.
                playerState.isPaused -> AmaliaPlayButtonState.Idle

                else -> this.playState
            }
            val tracks = player.tracks
            val subtitleTracks = tracks.subtitleTracks
            val videoTracks = tracks.videoTracks
            // Fields not listed here keep their values from the receiver.
            return copy(
                isMuted = isMuted,
                isBuffering = isBuffering,
                isInPipMode = isInPipMode,
                clickout = clickout,
                progress = progress,
                subtitleCues = subtitleCues,
                contentType = contentType,
                playState = playState,
                subtitleTracks = subtitleTracks,
                videoTracks = videoTracks,
            )
        }

        /**
         * Delegates to the isPlaying extension on the player state.
         */
        private fun fromStateIsPlaying(playerState: AmaliaVideoPlayerState): Boolean = playerState.isPlaying
    }
}
