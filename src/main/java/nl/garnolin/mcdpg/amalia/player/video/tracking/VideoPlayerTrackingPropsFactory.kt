/*
 * Builds the property model for video player tracking events from the current player state and the
 * playable's metadata and tracking parameters. create calls one small reader per property, and
 * each reader takes only the player or playable it needs, so it can also be called on its own.
 * Missing values fall back to fixed defaults such as false, 0 or OFF rather than null. The live
 * start date is not read from the player but passed in by the caller.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPlaybackDevice
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPropsModel
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerStartingMethod
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerSubtitles
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerViewingMode
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerScene
import nl.garnolin.mcdpg.amalia.ext.toSeconds
import nl.garnolin.mcdpg.amalia.player.core.ext.durationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.positionOrNull
import nl.garnolin.mcdpg.amalia.player.video.core.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder

internal class VideoPlayerTrackingPropsFactory {

    /**
     * Device, visibility and scene are constant here; every other property is read at call time,
     * so the model is a snapshot of the moment create runs.
     */
    fun create(
        player: DefaultVideoPlayer,
        playable: AmaliaVideoPlayable,
        playerLiveStartDate: Long?
    ): VideoPlayerPlayerPropsModel {
        return VideoPlayerPlayerPropsModel(
            playerBrandedContent = isBrandedContent(playable),
            playerContentId = getContentId(playable),
            playerDuration = currentDuration(player),
            playerLiveBroadcast = isLiveBroadcast(playable),
            playerPlaybackDevice = VideoPlayerPlayerPlaybackDevice.ANDROID,
            playerPlaybackMode = getPlaybackMode(playable),
            playerPlaybackSpeed = currentPlaybackSpeed(player),
            playerPosition = currentPosition(player, playerLiveStartDate, playable),
            playerResolution = currentResolution(player),
            playerSessionId = getSessionId(playable),
            playerStartingMethod = getStartingMethod(playable),
            playerSubtitles = currentSubtitles(player),
            playerViewingMode = currentViewingMode(player),
            playerVisible = true,
            scene = VideoPlayerScene.DEFAULT,
        )
    }

    /**
     * Only an explicit true counts; a null metaData or a null flag both give false.
     */
    fun isBrandedContent(playable: AmaliaVideoPlayable): Boolean = when (playable.metaData?.isBrandedContent) {
        true -> true
        else -> false
    }

    /**
     * Same null handling as isBrandedContent; this flag also decides how currentPosition is
     * computed.
     */
    fun isLiveBroadcast(playable: AmaliaVideoPlayable): Boolean = when (playable.metaData?.isCurrentlyLive) {
        true -> true
        else -> false
    }

    /**
     * The wrapped id values are unwrapped to plain strings for the model.
     */
    fun getContentId(playable: AmaliaVideoPlayable): String = playable.mediaId.value

    fun getSessionId(playable: AmaliaVideoPlayable): String = playable.trackingParameters.playerSessionId.value

    /**
     * The when has no else branch, so a new playback mode value will not compile until it is
     * mapped here.
     */
    fun getPlaybackMode(playable: AmaliaVideoPlayable): VideoPlayerPlayerPlaybackMode = when (playable.trackingParameters.playerPlaybackMode) {
        AmaliaVideoPlayerPlaybackMode.BackgroundVideo -> VideoPlayerPlayerPlaybackMode.BACKGROUNDVIDEO
        AmaliaVideoPlayerPlaybackMode.DestinationOverlay -> VideoPlayerPlayerPlaybackMode.DESTINATION_OVERLAY
        AmaliaVideoPlayerPlaybackMode.NativeOverlay -> VideoPlayerPlayerPlaybackMode.NATIVE_OVERLAY
        AmaliaVideoPlayerPlaybackMode.EmbedInline -> VideoPlayerPlayerPlaybackMode.EMBED_INLINE
    }

    fun getStartingMethod(playable: AmaliaVideoPlayable): VideoPlayerPlayerStartingMethod = when (playable.trackingParameters.startingMethod) {
        AmaliaVideoStartingMethod.AutoPlay -> VideoPlayerPlayerStartingMethod.AUTOPLAY
        AmaliaVideoStartingMethod.AutoPlayNext -> VideoPlayerPlayerStartingMethod.AUTOPLAYNEXT
        AmaliaVideoStartingMethod.ClickToPlay -> VideoPlayerPlayerStartingMethod.CLICKTOPLAY
    }

    /**
     * A missing value at any step, from progress to duration, yields 0 instead of null.
     */
    fun currentDuration(player: DefaultVideoPlayer): Int =
        player.state.progressOrNull?.durationOrNull?.toSeconds()?.toInt() ?: 0

    /**
     * Live playables take their position from the time elapsed since liveStartDate, others from
     * the player progress; an unknown live start gives 0 and a missing progress position gives
     * null, and both end as 0.
     */
    fun currentPosition(player: DefaultVideoPlayer, liveStartDate: Long?, playable: AmaliaVideoPlayable): Int = when (playable.metaData?.isCurrentlyLive) {
        true -> calculateLivePosition(liveStartDate)
        else -> player.state.progressOrNull?.positionOrNull
    }?.toSeconds()?.toInt() ?: 0

    fun currentPlaybackSpeed(player: DefaultVideoPlayer): String = player.state.configState.speed.value.toString()

    /**
     * Formats width and height as, for example, 1920x1080.
     */
    fun currentResolution(player: DefaultVideoPlayer): String = "${player.videoSize.width}x${player.videoSize.height}"

    /**
     * Uses the first selected subtitle track; with none selected, the locale is empty and the
     * result is OFF.
     */
    fun currentSubtitles(player: DefaultVideoPlayer): VideoPlayerPlayerSubtitles {
        val locale = player.tracks.subtitleTracks.firstOrNull { it.isSelected }?.locale.orEmpty()
        return when {
            // A substring test, so a locale such as nl-BE also counts as Dutch; nl is checked
            // before en.
            locale.contains("nl") -> VideoPlayerPlayerSubtitles.DUTCH
            locale.contains("en") -> VideoPlayerPlayerSubtitles.ENGLISH
            else -> VideoPlayerPlayerSubtitles.OFF
        }
    }

    /**
     * Picture-in-picture is checked first, so it wins even while the fullscreen view holder is
     * active.
     */
    fun currentViewingMode(player: DefaultVideoPlayer): VideoPlayerPlayerViewingMode = when {
        player.isInPipMode() -> VideoPlayerPlayerViewingMode.PIP
        player.activeViewHolder == AmaliaVideoViewHolder.FULLSCREEN -> VideoPlayerPlayerViewingMode.FULLSCREEN
        else -> VideoPlayerPlayerViewingMode.DEFAULT
    }

    // Milliseconds elapsed since the live start date, or 0 when it is unknown.
    fun calculateLivePosition(liveStartDate: Long?): Long =
        if (liveStartDate != null) System.currentTimeMillis() - liveStartDate else 0L
}
