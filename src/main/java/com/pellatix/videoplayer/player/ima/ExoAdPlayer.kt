/*
 * Plays IMA ad media on its own SimpleExoPlayer and reports back through the registered
 * VideoAdPlayerCallbacks. IMA drives it with loadAd, playAd, pauseAd and stopAd. ExoPlayer state
 * changes arrive in onPlayerStateChanged, which turns them into onPlay, onPause and onEnded
 * callbacks, while a timer pushes progress every 250 ms during playback. Building an instance
 * releases and replaces any ad player already stored in ExoplayerFactory, and release clears that
 * slot. The isReady and isBuffering flags link the state handler, progress reporting and pause
 * handling.
 */
package com.pellatix.videoplayer.player.ima

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.TextureView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pellatix.videoplayer.ExoplayerFactory
import java.util.Timer
import java.util.TimerTask

class ExoAdPlayer(
    private var context: Context,
    private var textureView: TextureView?,
    private var startMuted: Boolean = false,
) : VideoAdPlayer, Player.Listener {
    /**
     * Last set by loadAd, playAd or pauseAd, and passed to every callback so IMA can match events
     * to its ad. It is null before the first of these calls.
     */
    var currentAd: AdMediaInfo? = null
        private set
    private val attributes: AudioAttributes = AudioAttributes.Builder().apply {
        setContentType(C.CONTENT_TYPE_MOVIE)
        setUsage(C.USAGE_MEDIA)
    }.build()
    /**
     * Audio focus is handled only when not starting muted, and setIsMuted later reapplies the
     * attributes with the same rule.
     */
    private val exo: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build().apply {
        setAudioAttributes(attributes, !startMuted)
    }

    /**
     * Has no backing field of its own: it reads and writes the player volume directly.
     */
    var currentVolume: Float
        set(value) {
            exo.volume = value
        }
        get() = exo.volume

    private var isBuffering = false

    /**
     * The setter calls onPlaying or onPaused only on a real change, so repeated state events with
     * the same playWhenReady send no duplicate callbacks. Those helpers also stay silent until
     * isReady is set.
     */
    var isPlaying = false
        set(value) {
            if (value != field) {
                field = value
                if (value) onPlaying() else onPaused()
            }
        }
    private var isReady = false
    private var timer: Timer? = null

    val callbacks = arrayListOf<VideoAdPlayer.VideoAdPlayerCallback>()

    /**
     * Only one ad player is kept in the factory. The previous one is released before this one is
     * stored.
     */
    init {
        // Store in manager
        ExoplayerFactory.getInstance(context).exoAdPlayer?.release()
        ExoplayerFactory.getInstance(context).exoAdPlayer = this

        setIsMuted(startMuted)
    }

    fun updateTextureView(tv: TextureView) {
        textureView = tv
        exo.setVideoTextureView(tv)
        textureView?.requestLayout()
    }

    private fun stopTracking() {
        timer?.cancel()
        timer = null
    }

    /**
     * Returns early if a timer is already running, so repeated playAd calls do not stack timers.
     * TimerTask runs on the timer thread, so each tick posts to the player's application looper
     * before reading the position and callbacks.
     */
    private fun startTracking() {
        if (timer != null) return

        timer = Timer()

        val updateTimerTask = object : TimerTask() {
            override fun run() {
                Handler(exo.applicationLooper).post {
                    callbacks.forEach { callback ->
                        currentAd?.let { callback.onAdProgress(it, adProgress) }
                    }
                }
            }
        }

        // The first report comes after 250 ms, then one every 250 ms until stopTracking cancels
        // the timer.
        timer?.schedule(updateTimerTask, 250L, 250L)
    }

    /**
     * Attaches this listener and the view on every call. With a null adMediaInfo, no media is
     * prepared.
     */
    override fun loadAd(adMediaInfo: AdMediaInfo?, adPodInfo: AdPodInfo?) {
        currentAd = adMediaInfo
        exo.addListener(this)
        exo.setVideoTextureView(textureView)
        exo.let { exoplayer ->
            adMediaInfo?.let { ad ->
                val dataSourceFactory =
                    DefaultDataSourceFactory(context, Util.getUserAgent(context, "mychannels-ima-ads"))
                val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
                // The two true flags reset position and state, so the previous ad's playback does
                // not carry over.
                exoplayer.prepare(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(ad.url))), true, true)
                exoplayer.playWhenReady = true
            }
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        currentAd = adMediaInfo
        // While buffering, the progress timer keeps running. Otherwise pausing stops it, and
        // playAd restarts it.
        if (!isBuffering) stopTracking()
        exo.playWhenReady = false
    }

    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        stopTracking()
        exo.stop()
    }

    override fun release() {
        stopTracking()
        exo.release()
        // Remove from manager
        ExoplayerFactory.getInstance(context).exoAdPlayer = null
    }

    override fun playAd(adMediaInfo: AdMediaInfo?) {
        currentAd = adMediaInfo
        startTracking()
        exo.playWhenReady = true
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        callback?.let { callbacks.add(it) }
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        callback?.let { callbacks.remove(it) }
    }

    /**
     * Before the first STATE_READY, IMA gets VIDEO_TIME_NOT_READY. After that it gets the player's
     * position and duration in milliseconds.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        if (!isReady) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        return VideoProgressUpdate(exo.currentPosition, exo.duration)
    }

    /**
     * Muting sets volume 0 and drops audio focus handling, while unmuting sets volume 1 and
     * requests it. IMA is told 0 or 100, the same scale as getVolume.
     */
    fun setIsMuted(mute: Boolean) {
        exo.volume = if (mute) 0f else 1f
        exo.setAudioAttributes(attributes, !mute)
        currentVolume = exo.volume
        callbacks.forEach {
            it.onVolumeChanged(currentAd, if (mute) 0 else 100)
        }
    }

    /**
     * Scales the 0–1 player volume to IMA's 0–100, so 0.5f becomes 50.
     */
    override fun getVolume(): Int = (currentVolume * 100).toInt()

    private fun onEnded() {
        callbacks.forEach { it.onEnded(currentAd) }
    }

    private fun onPlaying() {
        if (isReady) callbacks.forEach { it.onPlay(currentAd) }
    }

    private fun onPaused() {
        if (isReady) callbacks.forEach { it.onPause(currentAd) }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // isPlaying follows playWhenReady, not actual playback, so a buffering player still counts
        // as playing.
        isPlaying = playWhenReady
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                isBuffering = true
            }
            Player.STATE_READY -> {
                // The first READY calls onPlaying directly, because the isPlaying setter ran while
                // isReady was false and sent nothing.
                if (!isReady) {
                    isReady = true
                    if (isPlaying) onPlaying()
                }
                // Every transition from buffering to ready resumes playback, unless
                // playWhenReady was cleared at that point.
                if (isBuffering) {
                    isBuffering = false
                    // resume playback once buffering has finished
                    if (playWhenReady) exo.playWhenReady = true
                }
            }
            // Each STATE_ENDED event reports onEnded for the current ad.
            Player.STATE_ENDED -> {
                onEnded()
            }
        }
    }

    /**
     * Any playback error reaches IMA as an error for the current ad, without the error details.
     */
    override fun onPlayerError(error: PlaybackException) {
        callbacks.forEach { it.onError(currentAd) }
    }
}
