/*
 * Turns video player state changes, lifecycle calls and user interactions into analytics tracking
 * events and sends them through a dispatcher. Each event is built from a fresh props snapshot.
 * onStateChange routes playback states to private handlers, while the player calls the public
 * hooks directly. Boolean flags make the load, play, content-start and ad-start events fire once
 * per reducer. A looping heartbeat task runs while content plays, pauses on pause or error, and
 * stops on completion or destroy. Once onLoop runs, maybeDispatch drops every later event,
 * heartbeats included.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerAdsFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerBrandedContentFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlaybackFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerErrorFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerInteractionsFactory
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPropsModel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.core.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.finiteProgressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateListener
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

internal class VideoPlayerTrackingReducer(
    private val player: DefaultVideoPlayer,
    private val playable: AmaliaVideoPlayable,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val propsFactory: VideoPlayerTrackingPropsFactory,
    taskFactory: AmaliaDelayedLoopableTask.Factory
) : VideoPlayerStateListener {

    companion object {
        /**
         * Heartbeat period; with Int.MAX_VALUE iterations the runner keeps firing every 10 seconds
         * until it is paused or stopped.
         */
        private val HEARTBEAT_INTERVAL = 10.seconds
    }

    /**
     * Guardrail that stops all tracking once playback has looped.
     */
    private var isTrackingEnabled = true

    /**
     * Once-only guards that are never reset. isAdStartTracked also gates the ad-ended event, so an
     * ad completion is reported only after some ad start was tracked.
     */
    private var isAdStartTracked = false
    private var isContentStartedTracked = false
    private var isInitTracked = false
    private var isPlayTracked = false

    /**
     * Set after the branded-content 15-second event is sent, so that event fires at most once per
     * reducer.
     */
    private var isBrandedContent15Tracked = false

    /**
     * Tracks the time we first started content tracking.
     */
    private var contentStartTime: Long? = null

    /**
     * Created at construction but not started; onContentPlaying starts it through maybeStart.
     */
    private val heartbeatRunner = taskFactory.create(
        interval = HEARTBEAT_INTERVAL,
        iterations = Int.MAX_VALUE,
        task = ::onHeartbeat
    )

    /**
     * Rebuilt on every access, so each event carries the player state at dispatch time.
     * contentStartTime stays null until content first plays.
     */
    private val trackingProps: VideoPlayerPlayerPropsModel
        get() = propsFactory.create(player, playable, contentStartTime)

    /**
     * Only stops the heartbeat; isTrackingEnabled is left as it is.
     */
    fun destroy() {
        heartbeatRunner.stop()
    }

    override fun onStateChange(state: AmaliaVideoPlayerState) {
        // Picks one handler per playback state; any state not listed here is ignored.
        when (val playbackState = state.playbackState) {

            is AmaliaVideoPlayerPlaybackState.Ad.Playing -> onAdPlaying()
            is AmaliaVideoPlayerPlaybackState.Ad.Completed -> onAdCompleted()
            is AmaliaVideoPlayerPlaybackState.Content.Playing -> onContentPlaying()
            is AmaliaVideoPlayerPlaybackState.Content.Paused -> onContentPaused()
            is AmaliaVideoPlayerPlaybackState.Content.Completed -> onContentCompleted()
            is AmaliaVideoPlayerPlaybackState.Content.Error -> onError(playbackState.exception)
            else -> Unit
        }

        // Runs independently of the first when, for every Content substate, so the branded-content
        // check also sees paused, completed and error states.
        when (state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Content -> {
                // When this yields null, no progress check is made for this state.
                val progress = state.finiteProgressOrNull
                progress?.let { onContentProgress(it) }
            }
            else -> Unit
        }
    }

    fun onInit() {
        if (isInitTracked) return
        // The flag is set even if maybeDispatch dropped the event, so a dropped load event is
        // never retried.
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerLoadedFiredOnceEvent(trackingProps).toTrackingEvent())
        isInitTracked = true
    }

    fun onStart() {
        if (isPlayTracked) return
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerPlayEvent(trackingProps).toTrackingEvent())
        isPlayTracked = true
    }

    fun onInteraction(interaction: AmaliaVideoPlayerInteraction) {
        when (interaction) {
            is AmaliaVideoPlayerInteraction.ClickoutClicked -> onClickoutClicked(interaction.clickout)
            is AmaliaVideoPlayerInteraction.ClickToFullscreen -> onClickToFullscreen()
        }
    }

    fun onLoop() {
        // The event is dispatched before tracking is disabled so that the looped event itself
        // still goes out. A second loop is dropped.
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerLoopedEvent(trackingProps).toTrackingEvent())
        isTrackingEnabled = false
    }

    fun onResume() {
        // Ad detection reads the player's current content type, so resume and pause are reported
        // only for content.
        if (player.isPlayingAd()) return
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerResumeEvent(trackingProps).toTrackingEvent())
    }

    fun onPause() {
        if (player.isPlayingAd()) return
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerPauseEvent(trackingProps).toTrackingEvent())
    }

    fun onSeek() {
        // A seek reports a seeked event followed by a play event; unlike onStart, this play event
        // is not limited by isPlayTracked.
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerSeekedEvent(trackingProps).toTrackingEvent())
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerPlayEvent(trackingProps).toTrackingEvent())
    }

    fun onSubtitlesChanged() {
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerSubtitlesChangedEvent(trackingProps).toTrackingEvent())
    }

    fun onQualityChanged() {
        maybeDispatch(
            dispatcher,
            VideoPlayerPlayerInteractionsFactory.createPlayerVideoQualitySelectedEvent(trackingProps).toTrackingEvent()
        )
    }

    fun onVolumeChanged(volume: AmaliaPlayerVolume) {
        when {
            // Only exactly OFF counts as mute. Any other volume sends an unmute event, even if the
            // volume was already on.
            volume == AmaliaPlayerVolume.OFF -> maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerMuteEvent(trackingProps).toTrackingEvent())
            else -> maybeDispatch(
                dispatcher,
                VideoPlayerPlaybackFactory.createPlayerUnmuteEvent(trackingProps).toTrackingEvent()
            )
        }
    }

    //region State callbacks

    private fun onAdPlaying() {
        if (isAdStartTracked) return
        maybeDispatch(dispatcher, VideoPlayerAdsFactory.createPlayerAdStartedEvent(trackingProps).toTrackingEvent())
        isAdStartTracked = true
    }

    private fun onAdCompleted() {
        if (!isAdStartTracked) return
        maybeDispatch(dispatcher, VideoPlayerAdsFactory.createPlayerAdEndedEvent(trackingProps).toTrackingEvent())
    }

    private fun onContentPlaying() {
        // Placed before the once-guard so the heartbeat restarts on every Playing state after a
        // pause or error.
        heartbeatRunner.maybeStart()
        if (isContentStartedTracked) return
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerStartedFiredOnceEvent(trackingProps).toTrackingEvent())
        isContentStartedTracked = true
        // Assigned after the started event is built, so that event's props carry a null start time
        // and only later events get the timestamp.
        contentStartTime = System.currentTimeMillis()
    }

    private fun onContentPaused() {
        // Paused rather than stopped, so the next Playing state can resume the same runner.
        heartbeatRunner.pause()
    }

    private fun onContentCompleted() {
        // The heartbeat stops before the ended event is sent, so no heartbeat follows the ended
        // event from this runner.
        heartbeatRunner.stop()
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerEndedEvent(trackingProps).toTrackingEvent())
    }

    private fun onContentProgress(progress: AmaliaProgress.Finite) {
        // Missing metadata or a null flag counts as not branded.
        val isBrandedContent = playable.metaData?.isBrandedContent ?: false
        // Position is compared in milliseconds: the threshold is 15000, so a position of 15001
        // qualifies and 15000 does not.
        if (progress.position > 15.seconds.inWholeMilliseconds && isBrandedContent && !isBrandedContent15Tracked) {
            maybeDispatch(
                dispatcher,
                VideoPlayerBrandedContentFactory.createPlayerBrandedContent15Event(trackingProps).toTrackingEvent()
            )
            isBrandedContent15Tracked = true
        }
    }

    //endregion

    //region Player Interactions callbacks

    private fun onClickoutClicked(clickout: AmaliaVideoClickout) {
        maybeDispatch(
            dispatcher,
            VideoPlayerPlayerInteractionsFactory.createPlayerClickoutEvent(clickout.url, trackingProps).toTrackingEvent()
        )
    }

    private fun onClickToFullscreen() {
        maybeDispatch(
            dispatcher,
            VideoPlayerPlayerInteractionsFactory.createPlayerClickToFullscreenEvent(trackingProps).toTrackingEvent()
        )
    }

    //endregion

    //region Error callbacks

    private fun onError(e: AmaliaException) {
        heartbeatRunner.pause()
        // The heartbeat was paused above, so the error event is not followed by further heartbeats
        // until content plays again.
        maybeDispatch(
            dispatcher,
            VideoPlayerPlayerErrorFactory.createPlayerErrorEvent(e.errorCode.toString(), trackingProps).toTrackingEvent()
        )
    }

    //endregion

    //region Heartbeat

    private fun onHeartbeat() {
        // Invoked by heartbeatRunner on each interval; it is subject to the same loop guardrail as
        // every other event.
        maybeDispatch(dispatcher, VideoPlayerPlaybackFactory.createPlayerHeartbeatEvent(trackingProps).toTrackingEvent())
    }

    //endregion

    //region Helper functions

    private fun AmaliaDelayedLoopableTask.maybeStart() {
        // Checking isRunning prevents a second start call on an already running runner for each
        // Playing state.
        if (!isRunning) start()
    }

    private fun DefaultVideoPlayer.isPlayingAd(): Boolean {
        // Reads the player's own state, not the state passed to onStateChange.
        return state.contentType == AmaliaVideoContentType.AD
    }

    private fun maybeDispatch(dispatcher: AmaliaTrackingDispatcher, event: MCDPGTrackingEvent) {
        // No code sets isTrackingEnabled back to true, so after onLoop this reducer sends nothing
        // more.
        if (!isTrackingEnabled) return
        dispatcher.dispatch(event)
    }

    //endregion

    class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val propsFactory: VideoPlayerTrackingPropsFactory,
        private val taskFactory: AmaliaDelayedLoopableTask.Factory
    ) {

        /**
         * Dispatcher, props factory and task factory are shared, but each call returns a reducer
         * with fresh flags and its own heartbeat runner for one player and playable pair.
         */
        fun create(player: DefaultVideoPlayer, playable: AmaliaVideoPlayable): VideoPlayerTrackingReducer {
            return VideoPlayerTrackingReducer(
                player = player,
                playable = playable,
                dispatcher = dispatcher,
                propsFactory = propsFactory,
                taskFactory = taskFactory
            )
        }
    }
}
