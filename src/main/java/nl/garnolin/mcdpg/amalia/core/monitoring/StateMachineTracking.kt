/*
 * Turns player, ad and React Native events into calls on two tracking reducers, plus an optional
 * debug log. One instance listens to the content player's analytics callbacks, to the
 * StateMachine's content, ad, UI and progress updates, and to React Native commands. A second
 * listener object, adPlayerAnalytics, logs ad player events under an ExoAdPlayer prefix and
 * forwards nothing. Most callbacks only call logEvent, which writes only while analytics logging
 * is enabled in the core settings. Player-level facts such as end of playback, play and pause
 * changes, seeks, first frame, control clicks and release go to amaliaPlayerReducer. Content and
 * ad readiness, buffering, completion, fetch starts and results, and errors go to monitorReducer,
 * mostly tagged with a player key, and no state is kept here, so each reducer sees events in the
 * order these methods are called.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.core.MCDPGRNCommandHandler
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer

import retrofit2.Response

/**
 * Implements three listener interfaces at once, so one object can be registered with the content
 * player, the state machine and the React Native command handler. All three paths share the same
 * two injected reducers and the same logging switch, none of which are ever replaced after
 * construction.
 */
class StateMachineTracking(
    private val monitorReducer: MonitorReducer,
    private val amaliaPlayerReducer: AmaliaPlayerTrackingReducer,
    private val coreModuleSettings: AmaliaCoreSettings
) : AnalyticsListener, StateMachine.StateListener, MCDPGRNCommandHandler {
    /**
     * A separate AnalyticsListener for the ad player, exposed as a property so it can be attached
     * to a different player than this instance. Each callback logs a fixed text that names the
     * parameters but not their values. Nothing here is passed to either reducer, so ad player
     * events coming through this object never affect tracking.
     */
    val adPlayerAnalytics = object : AnalyticsListener {
        override fun onPlayerStateChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            logEvent("ExoAdPlayer.onPlayerStateChanged(eventTime, playWhenReady, playbackState)")
        }

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackSuppressionReason: Int
        ) {
            logEvent("ExoAdPlayer.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)")
        }

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            logEvent("ExoAdPlayer.onIsPlayingChanged(eventTime, isPlaying)")
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            logEvent("ExoAdPlayer.onTimelineChanged(eventTime, reason)")
        }

        override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
            logEvent("ExoAdPlayer.onPositionDiscontinuity(eventTime, reason)")
        }

        override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onSeekStarted(eventTime)")
        }

        fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onSeekProcessed(eventTime)")
        }

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters
        ) {
            logEvent("ExoAdPlayer.onPlaybackParametersChanged(eventTime, playbackParameters)")
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
            logEvent("ExoAdPlayer.onRepeatModeChanged(eventTime, repeatMode)")
        }

        override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
            logEvent("ExoAdPlayer.onShuffleModeChanged(eventTime, shuffleModeEnabled)")
        }

        override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
            logEvent("ExoAdPlayer.onLoadingChanged(eventTime, isLoading)")
        }

        // Ad player errors are only logged; this listener tells neither reducer about them.
        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            logEvent("ExoAdPlayer.onPlayerError(eventTime, error)")
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            logEvent("ExoAdPlayer.onTracksChanged(eventTime, tracks)")
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logEvent("ExoAdPlayer.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)")
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logEvent("ExoAdPlayer.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)")
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            logEvent("ExoAdPlayer.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)")
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            logEvent("ExoAdPlayer.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)")
        }

        override fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
            logEvent("ExoAdPlayer.onDownstreamFormatChanged(eventTime, mediaLoadData)")
        }

        override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            logEvent("ExoAdPlayer.onUpstreamDiscarded(eventTime, mediaLoadData)")
        }

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            logEvent("ExoAdPlayer.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)")
        }

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
            logEvent("ExoAdPlayer.onSurfaceSizeChanged(eventTime, width, height)")
        }

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
            logEvent("ExoAdPlayer.onMetadata(eventTime, metadata)")
        }

        fun onDecoderEnabled(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderCounters: DecoderCounters
        ) {
            logEvent("ExoAdPlayer.onDecoderEnabled(eventTime, trackType, decoderCounters)")
        }

        fun onDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderName: String,
            initializationDurationMs: Long
        ) {
            logEvent("ExoAdPlayer.onDecoderInitialized(eventTime, trackType, decoderName, initializationDurationMs)")
        }

        fun onDecoderInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            format: Format
        ) {
            logEvent("ExoAdPlayer.onDecoderInputFormatChanged(eventTime, trackType, format)")
        }

        fun onDecoderDisabled(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            decoderCounters: DecoderCounters
        ) {
            logEvent("ExoAdPlayer.onDecoderDisabled(eventTime, trackType, decoderCounters)")
        }

        override fun onAudioAttributesChanged(
            eventTime: AnalyticsListener.EventTime,
            audioAttributes: AudioAttributes
        ) {
            logEvent("ExoAdPlayer.onAudioAttributesChanged(eventTime, audioAttributes)")
        }

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
            logEvent("ExoAdPlayer.onVolumeChanged(eventTime, volume)")
        }

        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {
            logEvent("ExoAdPlayer.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)")
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            logEvent("ExoAdPlayer.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)")
        }

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            logEvent("ExoAdPlayer.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio)")
        }

        // Unlike the content listener's onRenderedFirstFrame, the ad player's first frame is not
        // forwarded to amaliaPlayerReducer.
        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            logEvent("ExoAdPlayer.onRenderedFirstFrame(eventTime, output, renderTimeMs)")
        }

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onDrmSessionAcquired(eventTime)")
        }

        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onDrmKeysLoaded(eventTime)")
        }

        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
            logEvent("ExoAdPlayer.onDrmSessionManagerError(eventTime, error)")
        }

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onDrmKeysRestored(eventTime)")
        }

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onDrmKeysRemoved(eventTime)")
        }

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
            logEvent("ExoAdPlayer.onDrmSessionReleased(eventTime)")
        }
    }
    /**
     * Content player state changes are logged with their values, but only STATE_ENDED is
     * forwarded. For example, STATE_BUFFERING or STATE_READY with playWhenReady true stays in the
     * log only, because buffering is tracked through onStateChanged instead. playWhenReady has no
     * effect on whether anything is forwarded.
     */
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        logEvent("onPlayerStateChanged($eventTime, $playWhenReady, $playbackState")
        // Ended is reported on every transition into STATE_ENDED, whatever playWhenReady is at
        // that moment.
        if (playbackState == Player.STATE_ENDED) {
            amaliaPlayerReducer.onPlayerStateEnded()
        }
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        logEvent("onPlaybackSuppressionReasonChanged($eventTime, $playbackSuppressionReason")
    }

    /**
     * Every change of isPlaying, true or false, is forwarded, so the reducer sees play and pause
     * transitions whatever caused them, including buffering stalls and the end of playback.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        logEvent("onIsPlayingChanged($eventTime, $isPlaying")
        amaliaPlayerReducer.onIsPlayingChanged(isPlaying)
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        logEvent("onTimelineChanged($eventTime, $reason")
    }

    /**
     * Seeks are tracked here rather than in onSeekStarted. Only a discontinuity with
     * DISCONTINUITY_REASON_SEEK leads to onSeekProcessed, and so to one reported seek per seek
     * discontinuity. Auto transitions, removals and other reasons are only logged.
     */
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        logEvent("onPositionDiscontinuity($eventTime, $reason")
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // Passes the same eventTime through, so the log shows both the discontinuity and the
            // processed seek for one jump.
            onSeekProcessed(eventTime)
        }
    }

    /**
     * Only logged, so a seek is not reported to any reducer until the player reports the position
     * discontinuity that follows it.
     */
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        logEvent("onSeekStarted($eventTime)")
    }

    /**
     * A plain member rather than an override. Its only caller in this class is
     * onPositionDiscontinuity, and it tells amaliaPlayerReducer that the content position moved
     * because of a seek.
     */
    fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        logEvent("onSeekProcessed($eventTime")
        amaliaPlayerReducer.onContentSeeked()
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        logEvent("onPlaybackParametersChanged($eventTime, $playbackParameters")
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        logEvent("onRepeatModeChanged($eventTime, $repeatMode")
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        logEvent("onShuffleModeChanged($eventTime, $shuffleModeEnabled")
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        logEvent("onLoadingChanged($eventTime, $isLoading")
    }

    /**
     * Content player errors are only logged here; the reducers learn about errors through onError,
     * which receives an AmaliaException.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        logEvent("onPlayerError($eventTime, $error")
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        logEvent("onTracksChanged($eventTime, $tracks")
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadStarted($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadCompleted($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadCanceled($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        logEvent("onLoadError($eventTime, $loadEventInfo, $mediaLoadData, $error, $wasCanceled")
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        logEvent("onDownstreamFormatChanged($eventTime, $mediaLoadData")
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        logEvent("onUpstreamDiscarded($eventTime, $mediaLoadData")
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        logEvent("onBandwidthEstimate($eventTime, $totalLoadTimeMs, $totalBytesLoaded, $bitrateEstimate")
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        logEvent("onSurfaceSizeChanged($eventTime, $width, $height")
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        logEvent("onMetadata($eventTime, $metadata")
    }

    fun onDecoderEnabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        logEvent("onDecoderEnabled($eventTime, $trackType, $decoderCounters")
    }

    fun onDecoderInitialized(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long) {
        logEvent("onDecoderInitialized($eventTime, $trackType, $decoderName, $initializationDurationMs")
    }

    fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format) {
        logEvent("onDecoderInputFormatChanged($eventTime, $trackType, $format")
    }

    fun onDecoderDisabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        logEvent("onDecoderDisabled($eventTime, $trackType, $decoderCounters")
    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        logEvent("onAudioAttributesChanged($eventTime, $audioAttributes")
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        logEvent("onVolumeChanged($eventTime, $volume")
    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        logEvent("onAudioUnderrun($eventTime, $bufferSize, $bufferSizeMs, $elapsedSinceLastFeedMs")
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        logEvent("onDroppedVideoFrames($eventTime, $droppedFrames, $elapsedMs")
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        logEvent("onVideoSizeChanged($eventTime, $width, $height, $unappliedRotationDegrees, $pixelWidthHeightRatio")
    }

    /**
     * One of four content player callbacks that reach a reducer, alongside ended state, isPlaying
     * changes and seek discontinuities. The output and render time are logged but not passed on.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        logEvent("onRenderedFirstFrame($eventTime, $output, $renderTimeMs)")
        amaliaPlayerReducer.onRenderedFirstFrame()
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        logEvent("onDrmSessionAcquired($eventTime")
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        logEvent("onDrmKeysLoaded($eventTime")
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        logEvent("onDrmSessionManagerError($eventTime, $error")
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        logEvent("onDrmKeysRestored($eventTime")
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        logEvent("onDrmKeysRemoved($eventTime")
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        logEvent("onDrmSessionReleased($eventTime")
    }

    /**
     * Content progress from the state machine is passed whole to amaliaPlayerReducer. Ad progress
     * in onAdProgressChanged is only logged, so this reducer receives content time only.
     */
    override fun onProgressChanged(progress: Progress) {
        logEvent("onProgressChanged: $progress")

        // The same Progress object is handed on without being read or changed here.
        amaliaPlayerReducer.onProgressChanged(progress)
    }

    /**
     * Not an override, and it forwards nothing; the given source only appears in the log.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        logEvent("onFirstProgress($source)")
    }

    override fun onAdProgressChanged(progress: Progress) {
        logEvent("onAdProgressChanged: $progress")
    }

    /**
     * Splits content states between the reducers. Ready and Buffering pass the state object to
     * monitorReducer, Completed only signals completion, and Fetching, Idle and Error skip
     * monitorReducer. Every state then reaches amaliaPlayerReducer after any monitor call; for
     * Buffering, the monitor is updated first and the player reducer second.
     */
    override fun onStateChanged(state: ContentState) {
        logEvent("onStateChanged: $state")

        when (state) {
            is ContentState.Ready -> {
                // Receives the Ready state itself, so the monitor can read whatever that state
                // carries.
                monitorReducer.onContentReady(state)
            }
            is ContentState.Completed -> {
                monitorReducer.onContentCompleted()
            }
            is ContentState.Buffering -> {
                // Like Ready, the full Buffering state goes to the monitor; Completed, by
                // contrast, passes no state.
                monitorReducer.onContentBuffering(state)
            }
            is ContentState.Fetching -> {}
            is ContentState.Idle -> {}
            is ContentState.Error -> {}
        }

        // Runs for every ContentState, including the three that the when above leaves empty, and
        // always after the monitor call.
        amaliaPlayerReducer.onContentStateChanged(state)
    }

    /**
     * UI state changes are only logged and reach neither reducer.
     */
    override fun onUiStateChanged(uiState: UIState) {
        logEvent("onuiStateChanged: $uiState")
    }

    /**
     * The key identifies the ad player the state belongs to; it reaches monitorReducer only with
     * Ready and is left out of the log text. For AdState.Completed, for example, monitorReducer is
     * not called and only amaliaPlayerReducer.onAdStateChanged runs, without the key.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        logEvent("onAdStateChanged: $adState")

        when (adState) {
            is AdState.Ready -> {
                // The only ad state that reaches monitorReducer, tagged with the key.
                monitorReducer.onAdReady(key, adState)
            }
            is AdState.Completed -> {
                // no tracking here
            }
            is AdState.Buffering -> {
                // no tracking here
            }
            is AdState.Fetching -> {}
            is AdState.Idle -> {}
            is AdState.Error -> {}
        }

        // Every AdState reaches amaliaPlayerReducer, but without the key, so this reducer cannot
        // tell ad players apart from this call.
        amaliaPlayerReducer.onAdStateChanged(adState)
    }

    /**
     * The one state machine event sent to both reducers, monitorReducer first. Each receives the
     * same exception object.
     */
    override fun onError(amaliaException: AmaliaException) {
        logEvent("onError: $amaliaException")

        // If this call throws, amaliaPlayerReducer is never told of the error, because the two
        // calls run in sequence with no handling between them.
        monitorReducer.onAmaliaException(amaliaException)
        amaliaPlayerReducer.onAmaliaException(amaliaException)
    }

    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        logEvent("onVideoFormatChanged: $videoFormat")
    }

    override fun onAppEnteredForeground() {
        logEvent("onAppEnteredForeground")
    }

    override fun onAppEnteredBackground() {
        logEvent("onAppEnteredBackground")
    }

    /**
     * Content control clicks are forwarded as the Control value. Ad control clicks
     * (onPlayAdClicked and its siblings below) are only logged.
     */
    override fun onControlClicked(control: Control) {
        logEvent("onControlClicked: $control")

        amaliaPlayerReducer.onControlClicked(control)
    }

    override fun onCues(cues: List<Cue>) {
        logEvent("onCues($cues")
    }

    /**** MCDPGRNCommandHandler fcts ****/
    override fun onRnCommandReceived(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, command: String, params: ArrayList<Any?>?) {
        // React Native commands are only logged, identified by the player manager's key. The
        // videoViewContainer argument is not part of the log text, and no command changes tracking
        // state here; the same holds for the mount, play, pause, stop, controls and replay
        // handlers below.
        logEvent(
            "onRnCommandReceived(" +
                "${playerManager.key}, $command, $params) "
        )
    }

    override fun onRnUnmount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnUnmount(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnMount(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnMount(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnPlay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnPlay(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnPause(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnPause(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnStop(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnStop(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnShowControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnShowControls(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnHideControls(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnHideControls(" +
                "${playerManager.key}) "
        )
    }

    override fun onRnReplay(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager) {
        logEvent(
            "onRnReplay(" +
                "${playerManager.key}) "
        )
    }

    /**
     * The seek target in milliseconds and the play flag appear only in the log. Seek tracking in
     * this class comes from the player's discontinuity in onPositionDiscontinuity, not from this
     * command.
     */
    override fun onRnSeek(videoViewContainer: IVideoViewContainer, playerManager: PlayerManager, millis: Long, play: Boolean) {
        logEvent(
            "onRnSeek(" +
                "${playerManager.key}, $millis, $play) "
        )
    }

    /**
     * A null event returns before logging, so it leaves no trace in the log.
     */
    fun onAdEvent(adEvent: AdEvent?) {
        if (adEvent == null) {
            return
        }
        logEvent("onAdEvent($adEvent)")
        // Only the event type is forwarded; the rest of the AdEvent, such as the ad it refers to,
        // is dropped.
        amaliaPlayerReducer.onAdEvent(adEvent.type)
    }

    /**
     * A null error is dropped before logging. The whole AdErrorEvent goes to monitorReducer with
     * the ad key, unlike ad events, which reach amaliaPlayerReducer by type only.
     */
    fun onAdErrorEvent(key: String, error: AdErrorEvent?) {
        if (error == null) {
            return
        }
        logEvent("onAdErrorEvent($error)")
        monitorReducer.onAdError(key, error)
    }

    fun onAdStopped() {
        logEvent("onAdStopped()")
    }

    /**
     * A null request is still logged; the request is not read or forwarded.
     */
    fun onPrepareAd(request: AdsRequest?) {
        logEvent("onPrepareAd($request)")
    }

    fun onStartFetchRecommendations() {
        logEvent("onStartFetchRecommendations()")
    }

    /**
     * A null source returns before logging, unlike onPrepareAd, which logs a null request.
     */
    fun onPrepareContent(src: AmaliaMediaSource?) {
        if (src == null) {
            return
        }
        logEvent("onPrepareContent $src")
    }

    /**
     * Tells amaliaPlayerReducer that a player manager has been set up. onRelease is the matching
     * call this class forwards when the player is released.
     */
    fun onInitPlayerManager() {
        logEvent("onInitPlayerManager()")
        amaliaPlayerReducer.onInitPlayerManager()
    }

    /**
     * Both this start and onFetchProductionResult pass a key to monitorReducer. Podcast episode
     * and clip fetches pass no key and are only logged.
     */
    fun onStartFetchProduction(key: String) {
        logEvent("onStartFetchProduction()")
        monitorReducer.onStartFetchProduction(key)
    }

    fun onStartFetchPodcastEpisode() {
        logEvent("onStartFetchPodcastEpisode()")
    }

    /**
     * The wrapped Retrofit Response is forwarded unread, so monitorReducer decides whether it
     * counts as a success or a failure.
     */
    fun onFetchProductionResult(key: String, result: ResultWrapper<Response<ProductionInfo>>) {
        logEvent("onFetchProductionResult($result)")
        monitorReducer.onFetchProductionResult(key, result)
    }

    /**
     * Only logged; podcast episode results never reach a reducer.
     */
    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        logEvent("onFetchPodcastEpisodeResult($result)")
    }

    fun onStartFetchOmnyClip() {
        logEvent("onStartFetchOmnyClip()")
    }

    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        logEvent("onFetchOmnyClipResult($result)")
    }

    /**
     * Only logged; neither the info nor the network and media source flags are forwarded.
     */
    fun onProductionInfoAvailable(productionInfo: ProductionInfo, fromNetwork: Boolean, fromMediaSource: Boolean) {
        logEvent("onFetchProductionResult($productionInfo) network:$fromNetwork, mediasource:$fromMediaSource")
    }

    fun onPodcastEpisodeAvailable(podcastEpisode: MyChannelsPodcastEpisodeData, fromNetwork: Boolean, fromMediaSource: Boolean) {
        logEvent("onPodcastEpisodeAvailable($podcastEpisode) network:$fromNetwork, mediasource:$fromMediaSource")
    }

    /**
     * Ad tag fetch start, keyed like the production fetch, so the monitor sees both fetch kinds
     * per player.
     */
    fun onStartFetchAdTag(key: String) {
        logEvent("onStartFetchAdTag()")
        monitorReducer.onStartFetchAdTag(key)
    }

    /**
     * As with production results, the wrapped Response is passed on without being inspected.
     */
    fun onFetchAdTagResult(key: String, result: ResultWrapper<Response<Ad.Target>>) {
        logEvent("onFetchAdTagResult($result)")
        monitorReducer.onFetchAdTagResult(key, result)
    }

    /**
     * The ads manager event, null or not, is only logged.
     */
    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        logEvent("onAdsLoaded($event)")
    }

    /**
     * Forwards the possibly null source together with the ad tag properties map to monitorReducer.
     * The map is passed on as is and not read here.
     */
    fun onUpdateMediaSource(src: AmaliaMediaSource?, adTagProperties: HashMap<String, Any>) {
        logEvent("onUpdateMediaSource(src)")
        monitorReducer.onUpdateMediaSource(src, adTagProperties)
    }

    /**
     * Tells amaliaPlayerReducer that the player is being released.
     */
    fun onRelease() {
        logEvent("onRelease()")
        amaliaPlayerReducer.onRelease()
    }

    /**
     * Ad control clicks only reach the log, unlike content controls in onControlClicked.
     */
    fun onPlayAdClicked() {
        logEvent("onPlayAdClicked()")
    }

    fun onPauseAdClicked() {
        logEvent("onPauseAdClicked()")
    }

    fun onMuteAdClicked() {
        logEvent("onMuteAdClicked()")
    }

    fun onUnmuteAdClicked() {
        logEvent("onUnmuteAdClicked()")
    }

    /**
     * The shared logging gate for both the content listener and adPlayerAnalytics. The setting is
     * read on every call, so switching analytics logging at runtime takes effect on the next
     * event. Callers build their message with string templates before this runs, so every
     * argument's toString is still evaluated while logging is off.
     */
    private fun logEvent(logStatement: String) {
        if (coreModuleSettings.logging.analyticsEnabled) {
            log(logStatement)
        }
    }
}
