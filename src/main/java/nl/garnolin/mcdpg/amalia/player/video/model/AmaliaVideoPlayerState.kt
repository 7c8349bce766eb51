/*
 * Holds one immutable snapshot of a video player: its configuration, whether an ad or the video is
 * current, the playable, the playback state and the video size. The companion's default builds the
 * starting snapshot from a playable alone.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.compose.runtime.Immutable
import androidx.media3.common.VideoSize

import nl.garnolin.mcdpg.amalia.player.video.ext.getAdTagUrl
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType.AD
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType.VIDEO

@Immutable
data class AmaliaVideoPlayerState(
    val configState: AmaliaVideoPlayerConfigState,
    val contentType: AmaliaVideoContentType,
    val playable: AmaliaVideoPlayable,
    val playbackState: AmaliaVideoPlayerPlaybackState,
    val videoSize: VideoSize = VideoSize.UNKNOWN,
) {
    /**
     * This is worked out from playable when the object is built, so a copy with a new playable
     * gets a fresh mediaId. It is not a constructor parameter, so equality ignores it.
     */
    val mediaId = playable.mediaId

    companion object {
        fun default(
            playable: AmaliaVideoPlayable,
        ) = AmaliaVideoPlayerState(
            playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            contentType = if (playable.getAdTagUrl() == null) VIDEO else AD,
            configState = AmaliaVideoPlayerConfigState.default,
            playable = playable,
        )
    }
}
