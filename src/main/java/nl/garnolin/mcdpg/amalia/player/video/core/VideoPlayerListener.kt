/*
 * Turns Media3 player callbacks into AmaliaVideoPlayerStateAction values for onAction, and passes
 * errors, loop restarts and video size changes to their own callbacks. Each PlayerStateChange
 * carries both the playback state and the playing flag. Whichever of the two the callback does not
 * supply is read from the player at that moment. A playback error goes to onAction first and then
 * to onPlayerError, so the state sees it before the error callback runs.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.video.ext.isLoopingEnabled
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction

@OptIn(UnstableApi::class)
internal class VideoPlayerListener(
    private val player: Player,
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
    private val onPlayerError: (PlaybackException) -> Unit,
    private val onPlayerLooped: () -> Unit,
    private val onVideoSizeChanged: (VideoSize) -> Unit,
) : Player.Listener {

    /**
     * The callback gives only isPlaying, so the playback state is read from the player to build a
     * complete PlayerStateChange.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onAction(
            AmaliaVideoPlayerStateAction.PlayerStateChange(
                state = player.playbackState,
                isPlaying = isPlaying,
            )
        )
    }

    /**
     * This mirrors onIsPlayingChanged: the new state comes from the callback and isPlaying is read
     * from the player.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        onAction(
            AmaliaVideoPlayerStateAction.PlayerStateChange(
                state = playbackState,
                isPlaying = player.isPlaying,
            )
        )
    }

    /**
     * Only the speed is passed on. Any pitch change in the parameters produces a SetPlaybackSpeed
     * carrying the unchanged speed.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        onAction(
            AmaliaVideoPlayerStateAction.SetPlaybackSpeed(
                speed = AmaliaPlayerSpeed(playbackParameters.speed)
            )
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        onAction(AmaliaVideoPlayerStateAction.PlayerError(error))
        onPlayerError.invoke(error)
    }

    override fun onVolumeChanged(volume: Float) {
        onAction(AmaliaVideoPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }

    override fun onCues(cueGroup: CueGroup) {
        onAction(AmaliaVideoPlayerStateAction.SubtitleCuesChanged(AmaliaSubtitleCues(cueGroup.cues)))
    }

    /**
     * Monitor the player position to track when looping occurs
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Only track position discontinuity when looping has been turned on
        if (!player.isLoopingEnabled) return
        // With looping on, an automatic transition is reported as a loop. Seeks and other
        // discontinuity reasons do not call onPlayerLooped.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            onPlayerLooped()
        }
    }

    /**
     * Size changes go only to the dedicated callback and never reach onAction.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        onVideoSizeChanged.invoke(videoSize)
    }
}
