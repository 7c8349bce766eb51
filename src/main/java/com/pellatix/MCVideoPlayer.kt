/*
 * A React Native view that extends ReactExoplayerView and registers itself as its own
 * VideoPlayerEventListener. Each player callback is forwarded to an RNPellatixVideoEvents proxy,
 * tagged with the view's id. Most callbacks also attach the ProductionInfo built by toInfo(). The
 * audio, video and subtitle track callbacks pass the TrackSelection instead. The view's lifecycle
 * runs onCreate at construction and onDestroy when the view is detached from its window.
 */
package com.pellatix

import android.text.TextUtils
import android.util.Log

import com.facebook.react.bridge.ReactContext
import com.pellatix.events.RNEventProxy
import com.pellatix.events.RNPellatixVideoEvents
import com.pellatix.extensions.toInfo
import com.pellatix.model.ProductionInfo
import com.pellatix.videoplayer.ReactExoplayerView
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.tracks.TrackSelection

open class MCVideoPlayer(mContext: ReactContext) : ReactExoplayerView(mContext), VideoPlayerEventListener {
    private val _tag = MCVideoPlayer::class.java.simpleName
    /**
     * Assigned in the init block before the view registers itself as a listener, so every callback
     * below can read it.
     */
    private val mEvents : RNPellatixVideoEvents

    init {
        // Must run before init(), because init() registers this view as a listener, and every
        // listener method sends through mEvents.
        mEvents = RNEventProxy.create(mContext)
        init()
    }

    /**
     * onCreate() runs first, then this view is added as its own listener, so the player's
     * callbacks arrive at the overrides below.
     */
    private fun init() {
        onCreate()
        addListener(this)
    }

    /**
     * The player's onDestroy() runs after the base class finishes its own detach handling.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    override fun setSrc(
        mcId: String?,
        srcString: String,
        adString: String?,
        autoPlay: Boolean,
        startMuted: Boolean,
        adSkinEnabled: Boolean
    ) {
        // isEmpty is true only for a zero-length string here, because srcString is non-null. For
        // "", the call logs an error and returns without reaching super.setSrc. A string such as "
        // " passes through.
        if (TextUtils.isEmpty(srcString)) {
            Log.e(_tag, "Empty uirString")
            return
        }
        super.setSrc(mcId, srcString, adString, autoPlay, startMuted, adSkinEnabled)
    }

    override fun onAdvertClicked() {
        mEvents.onAdvertClicked(this.id, this.toInfo())
    }

    override fun onAdvertCompleted() {
        mEvents.onAdvertCompleted(this.id, this.toInfo())
    }

    override fun onAdvertSkipped() {
        mEvents.onAdvertSkipped(this.id, this.toInfo())
    }

    override fun onAdvertStarted() {
        mEvents.onAdvertStarted(this.id, this.toInfo())
    }

    override fun onAllAdvertsEnded() {
        mEvents.onAllAdvertsEnded(this.id, this.toInfo())
    }

    override fun onAdvertPause() {
        mEvents.onAdvertPause(this.id, this.toInfo())
    }

    override fun onAdvertResume() {
        mEvents.onAdvertResume(this.id, this.toInfo())
    }

    /**
     * Only the view id and the track selection are sent, with no ProductionInfo. The tracks value
     * may be null.
     */
    override fun onAudioTrackChanged(tracks: TrackSelection?) {
        mEvents.onAudioTracksChanged(this.id, tracks)

    }


    /**
     * toInfo() is wrapped so that an exception while building the info leaves info as null and
     * does not stop the error event.
     */
    override fun onItemError(error: PlayerError) {
        var info: ProductionInfo? = null
        try{
            info = this.toInfo()
        }
        catch (fx: Exception){
        }
        finally {
            // Report the error even if the production info could not be resolved
            mEvents.onItemError(this.id, error, info)
        }

    }

    override fun onItemLoadEnded() {
        mEvents.onItemLoadEnded(this.id, this.toInfo())
    }

    override fun onItemLoadStarted() {
        mEvents.onItemLoadStarted(this.id, this.toInfo())
    }

    override fun onMute() {
        mEvents.onMute(this.id, this.toInfo())
    }

    override fun onInterval(interval: VideoPlayerEventListener.Interval) {
        mEvents.onInterval(this.id, interval, this.toInfo())
    }

    /**
     * Only the view id and the production info are passed to the events proxy. The playing,
     * loading and track parameters are not forwarded.
     */
    override fun onReusePlayer(
        isPlaying: Boolean,
        isLoading: Boolean,
        subtitles: TrackSelection?,
        selectedSubtitleIndex: Int,
        audioTracks: TrackSelection?,
        selectedAudioIndex: Int,
        videoTracks: TrackSelection?,
        selectedVideoIndex: Int
    ) {
        mEvents.onReusePlayer(this.id, this.toInfo())


    }

    override fun onSubtitlesChanged(tracks: TrackSelection?) {
        mEvents.onSubtitlesChanged(this.id, tracks)
    }

    override fun onUnMute() {
        mEvents.onUnMute(this.id, this.toInfo())
    }

    override fun onVideoTrackChanged(tracks: TrackSelection?) {
        mEvents.onVideoTracksChanged(this.id, tracks)
    }

    override fun onItemCompleted() {
        mEvents.onItemCompleted(this.id, this.toInfo())
    }

    override fun onItemPause() {
        // Unlike the production pause below, this reports a pause of the current item.
        mEvents.onItemPause(this.id, this.toInfo())   }

    override fun onItemResume() {
        mEvents.onItemResume(this.id, this.toInfo())
    }

    override fun onItemStarted() {
        mEvents.onItemStarted(this.id, this.toInfo())
    }

    override fun onProductionCompleted() {
        mEvents.onProductionCompleted(this.id, this.toInfo())
    }

    override fun onProductionPause() {
        mEvents.onProductionPause(this.id, this.toInfo())

    }

    override fun onProductionResume() {
        mEvents.onProductionResume(this.id, this.toInfo())

    }

    override fun onProductionStarted() {
        mEvents.onProductionStarted(this.id, this.toInfo())

    }

    override fun requestEnterFullscreen() {
        mEvents.onRequestEnterFullscreen(this.id, this.toInfo())
    }

    override fun requestExitFullscreen() {
        mEvents.onRequestExitFullscreen(this.id, this.toInfo())
    }

    /**
     * The qualified super calls the VideoPlayerEventListener implementation and not a
     * ReactExoplayerView one. No event is sent to the proxy from here.
     */
    override fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super<VideoPlayerEventListener>.onPlaybackStateChanged(playWhenReady, playbackState)
    }

    /**
     * Also goes to the listener interface's implementation, and nothing is forwarded to JS.
     */
    override fun onPlayerReleased() {
        super<VideoPlayerEventListener>.onPlayerReleased()
    }
}
