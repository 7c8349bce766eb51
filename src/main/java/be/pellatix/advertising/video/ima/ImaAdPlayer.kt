/*
 * Implements IMA's VideoAdPlayer contract on a VideoView: the IMA SDK drives loadAd, playAd,
 * pauseAd, stopAd and release, and the player answers through the registered callbacks. Playback
 * state is shared through VideoState: this class writes inAd and ended, and only reads muted and
 * paused. The prepare, completion, error, volume and progress callbacks use the stored
 * adMediaInfo, so they stay silent until loadAd has set it. The MediaPlayer is captured on
 * prepare, so a volume change made before that first takes effect there.
 */
package be.pellatix.advertising.video.ima

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import be.pellatix.advertising.video.ima.util.TimerFactory
import be.pellatix.advertising.video.ima.util.VideoViewFactory
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer
import java.util.TimerTask

/**
 * The player the IMA SDK plays a native ad's video with: a VideoView filling the ad container.
 * While an ad plays it reports the progress to the SDK's callbacks every 250 ms; its volume follows
 * [VideoState.muted], and it holds the audio focus only while an unmuted ad plays.
 */
class ImaAdPlayer(
    private val container: ViewGroup,
    private val videoState: VideoState,
    private val videoView: VideoView = VideoViewFactory.create(container.context),
    private val timerFactory: TimerFactory = TimerFactory,
) : VideoAdPlayer {

    /**
     * Every event goes to each registered callback in the order they were added; the same callback
     * added twice is called twice.
     */
    private val callbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()
    private val audioManager = container.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var adMediaInfo: AdMediaInfo? = null
    /**
     * Set when the VideoView is prepared and cleared on release; while null, applyVolume has
     * nothing to act on.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var timer: Timer? = null
    /**
     * Keeps request and abandon calls from being repeated; it is true only after a granted
     * request.
     */
    private var hasAudioFocus = false

    init {
        container.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        // Volume is applied on prepare because earlier mute or unmute calls had no MediaPlayer to
        // reach.
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            applyVolume()
            adMediaInfo?.let { info -> callbacks.forEach { it.onLoaded(info) } }
        }
        // Marking ended before configureAudioFocus makes it give the focus up; inAd stays true
        // until stopAd.
        videoView.setOnCompletionListener {
            stopAdTracking()
            videoState.ended.value = true
            configureAudioFocus()
            adMediaInfo?.let { info -> callbacks.forEach { it.onEnded(info) } }
        }
        // Returning true tells the VideoView that the error is handled, so it shows no error
        // dialog of its own; inAd and the audio focus are left as they were.
        videoView.setOnErrorListener { _, _, _ ->
            stopAdTracking()
            adMediaInfo?.let { info -> callbacks.forEach { it.onError(info) } }
            true
        }
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        this.adMediaInfo = adMediaInfo
        videoView.setVideoURI(Uri.parse(adMediaInfo.url))
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        // A second play of the same ad is a resume.
        val resumed = videoState.inAd.value
        videoView.start()
        videoState.inAd.value = true
        // ended is cleared before configureAudioFocus, so replaying after completion can take the
        // focus again.
        videoState.ended.value = false
        startAdTracking()
        configureAudioFocus()
        // Because pauseAd leaves inAd true, the next playAd reports onResume; stopAd resets inAd,
        // so the next ad reports onPlay.
        callbacks.forEach { if (resumed) it.onResume(adMediaInfo) else it.onPlay(adMediaInfo) }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        videoView.pause()
        stopAdTracking()
        callbacks.forEach { it.onPause(adMediaInfo) }
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        stopAdTracking()
        videoView.stopPlayback()
        videoState.inAd.value = false
        configureAudioFocus()
    }

    override fun release() {
        stopAdTracking()
        videoView.stopPlayback()
        mediaPlayer = null
        abandonAudioFocus()
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    /**
     * Before prepare the VideoView reports no positive duration, so IMA gets VIDEO_TIME_NOT_READY;
     * at 3 s into a 15 s ad it gets (3000, 15000) ms.
     */
    override fun getAdProgress(): VideoProgressUpdate =
        if (adMediaInfo == null || videoView.duration <= 0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
        else VideoProgressUpdate(videoView.currentPosition.toLong(), videoView.duration.toLong())

    /**
     * Only 0 or 100, the same values passed to onVolumeChanged.
     */
    override fun getVolume(): Int = if (videoState.muted.value) 0 else 100

    /** Silences the ad; throws IllegalStateException when the media player can't take a volume now. */
    fun mute() {
        // applyVolume reads videoState.muted, so the flag must already be true for the player to
        // go silent here.
        applyVolume()
        adMediaInfo?.let { info -> callbacks.forEach { it.onVolumeChanged(info, 0) } }
        configureAudioFocus()
    }

    /** Gives the ad its sound back; throws IllegalStateException when the media player can't take a volume now. */
    fun unmute() {
        applyVolume()
        adMediaInfo?.let { info -> callbacks.forEach { it.onVolumeChanged(info, 100) } }
        configureAudioFocus()
    }

    /** Holds the audio focus while an unmuted ad plays, and gives it up otherwise. */
    fun configureAudioFocus() {
        // All four conditions must hold: a paused, ended, stopped or muted ad gives the focus up,
        // and an unmuted ad that resumes takes it back.
        if (videoState.inAd.value && !videoState.paused.value && !videoState.ended.value && !videoState.muted.value) {
            requestAudioFocus()
        } else {
            abandonAudioFocus()
        }
    }

    /** Stops the progress reports. */
    fun stopAdTracking() {
        timer?.cancel()
        timer = null
    }

    private fun startAdTracking() {
        stopAdTracking()
        // Any earlier timer is cancelled first, so only one runs at a time; the first report is
        // immediate, then one follows every 250 ms.
        timer = timerFactory.create().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the timer's own thread, so reading the VideoView and
                    // calling the callbacks is posted to the container's UI thread.
                    container.post {
                        val info = adMediaInfo ?: return@post
                        val progress = adProgress
                        callbacks.forEach { it.onAdProgress(info, progress) }
                    }
                }
            }, 0L, PROGRESS_INTERVAL_MS)
        }
    }

    private fun applyVolume() {
        val volume = if (videoState.muted.value) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocus() {
        if (hasAudioFocus) return
        // A transient grant that may duck lets other audio lower its volume instead of stopping; a
        // refused request leaves hasAudioFocus false, so the next configureAudioFocus asks again.
        hasAudioFocus = audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    private fun abandonAudioFocus() {
        if (!hasAudioFocus) return
        audioManager.abandonAudioFocus(null)
        hasAudioFocus = false
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 250L
    }
}
