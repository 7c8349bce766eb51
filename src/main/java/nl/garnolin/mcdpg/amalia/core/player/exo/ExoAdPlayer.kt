/*
 * Plays IMA video ads through a private ExoPlayer and turns its state changes into IMA ad
 * callbacks. IMA calls loadAd to build a progressive source from the ad URL, then playAd, pauseAd
 * and stopAd to start, pause and stop the player. ExoPlayer reports back through
 * onPlayerStateChanged and onPlayerError, which update the shared isReady, hasPlayed and
 * isBuffering flags and notify every registered VideoAdPlayerCallback. While tracking runs, a
 * timer sends progress for currentAd every 250 ms on the main dispatcher. bind attaches the ad
 * layer's TextureView and sizes it to its parent.
 */
package nl.garnolin.mcdpg.amalia.core.player.exo

import android.content.Context
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.state.VideoFormat

/**
 * Video Ad player backed by ExoPlayer
 */
class ExoAdPlayer(
  private val playerManager: PlayerManager,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : VideoAdPlayer, Player.Listener {

  /**
   * Each read builds a new scope on mainDispatcher with no shared Job, so the coroutines it
   * launches cannot be cancelled together.
   */
  private val mainScope: CoroutineScope
    get() {
      return CoroutineScope(mainDispatcher)
    }

  private val context: Context
    get() {
      return AmaliaSdk.context
    }

  private val analyticsListener: AnalyticsListener
    get() {
      return playerManager.stateMachine.tracking.adPlayerAnalytics
    }

  val exo: ExoPlayer
  private val exoAudioAttributes: AudioAttributes

  private var isReady: Boolean
  private var hasPlayed: Boolean
  private var isBuffering: Boolean
  private var currentTexture: TextureView? = null
  private var isPlaying: Boolean
  private var isIdle: Boolean
  private var timer: Timer? = null

  private var videoFormat: VideoFormat = VideoFormat()
  private var currentAd: AdMediaInfo? = null
  var callbacks: ArrayList<VideoAdPlayerCallback> = ArrayList()
    private set

  /**
   * Read again on each access from the ad renderer, so the view can differ between calls; bind
   * compares it with currentTexture before reattaching.
   */
  private val textureView: TextureView
    get() {
      return playerManager.adPlayerManager.adStackManager.getAdRenderer().adLayer
    }

  private val mediaSource
    get() = playerManager.src

  init {
    isReady = false
    hasPlayed = false
    isBuffering = false
    isPlaying = false
    isIdle = true

    exoAudioAttributes = AudioAttributes.Builder()
      .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
      .setUsage(C.USAGE_MEDIA)
      .build()

    val renderer = DefaultRenderersFactory(context)
    // Audio focus is handled only when autoMute is explicitly false; a null source or null
    // playbackOptions leaves it off.
    exo = ExoPlayer
      .Builder(context, renderer)
      .setAudioAttributes(exoAudioAttributes, mediaSource?.playbackOptions?.autoMute == false)
      .build()

    exo.addAnalyticsListener(analyticsListener)
  }

  /**
   * Callbacks fire only when the value changes, so two true values in a row give a single
   * onPlaying.
   */
  fun setPlaying(value: Boolean) {
    if (value != this.isPlaying) {
      this.isPlaying = value
      if (value) {
        onPlaying()
      } else {
        onPaused()
      }
    }
  }

  fun getCurrentAd(): AdMediaInfo? {
    return this.currentAd
  }

  fun bind() {
    if (this.currentTexture != this.textureView) {
      this.exo.setVideoTextureView(this.textureView)
      this.currentTexture = this.textureView
    }

    val player = this
    // Posted so the parent's measured size is known after layout; if the parent is not a
    // ViewGroup, the view keeps its size.
    textureView.post {
      val enclosingView: View = player.textureView.parent as? ViewGroup ?: return@post
      val textureView: TextureView = player.textureView
      val params: ViewGroup.LayoutParams = textureView.layoutParams
      params.height = enclosingView.measuredHeight
      params.width = enclosingView.measuredWidth
      textureView.layoutParams = params
    }
  }

  fun setCurrentVolume(value: Float) {
    // Audio focus follows the volume, so an ad at volume 0 does not request focus.
    exo.setAudioAttributes(exoAudioAttributes, value > 0.0f)
    exo.volume = value
  }

  fun getCurrentVolume(): Float {
    return this.exo.volume
  }

  private fun stopTracking() {
    timer?.cancel()
    timer = null
  }

  private fun startTracking() {
    // A second call leaves the running timer alone, so progress is never sent twice per tick.
    if (timer != null) {
      return
    }
    timer = Timer()
    val updateTimerTask: TimerTask = object : TimerTask() {
      override fun run() {
        // Callbacks are read and progress is reported on the main thread
        mainScope.launch {
          for (callback in callbacks) {
            // Ticks with no current ad send nothing.
            val currentAd: AdMediaInfo = currentAd ?: continue
            try {
              callback.onAdProgress(currentAd, getAdProgress())
            } catch (x: Exception) {
              // An exception from any callback cancels the timer for all callbacks.
              stopTracking()
            }
          }
        }
      }
    }
    // The first update comes after 250 ms, then every 250 ms, on the Timer's own thread until it
    // is cancelled.
    timer?.schedule(updateTimerTask, 250L, 250L)
  }

  override fun loadAd(adMediaInfo: AdMediaInfo?, adPodInfo: AdPodInfo?) {
    // Clearing the flags makes the next STATE_READY count as the first for this ad, so its first
    // playing event reaches callbacks as onPlay.
    currentAd = adMediaInfo
    isReady = false
    hasPlayed = false
    isPlaying = false
    this.exo.addListener(this)
    this.exo.setVideoTextureView(this.textureView)

    if (adMediaInfo != null) {
      val dataSourceFactory: DataSource.Factory =
        DefaultDataSourceFactory(
          this.context, Util.getUserAgent(context, "mychannels-ima-ads")
        )
      val source: ProgressiveMediaSource =
        ProgressiveMediaSource.Factory(dataSourceFactory)
          .createMediaSource(MediaItem.fromUri(adMediaInfo.url))
      // Position and state are reset so nothing from the previous ad carries over.
      this.exo.prepare(source, true, true)
      // Playback starts only if the player manager allows it; otherwise the ad stays prepared and
      // paused.
      if (playerManager.isPlaybackAllowed()) {
        this.exo.playWhenReady = true
      }
    }
  }

  override fun playAd(adMediaInfo: AdMediaInfo?) {
    isIdle = false
    currentAd = adMediaInfo
    startTracking()
    if (playerManager.isPlaybackAllowed()) {
      this.exo.playWhenReady = true
    }
  }

  override fun pauseAd(adMediaInfo: AdMediaInfo?) {
    currentAd = adMediaInfo
    // While buffering, the timer keeps running so progress continues once playback returns.
    if (!isBuffering) {
      stopTracking()
    }
    this.exo.playWhenReady = false
  }

  override fun stopAd(adMediaInfo: AdMediaInfo?) {
    stopTracking()
    this.exo.stop()
  }

  override fun getVolume(): Int {
    // Volume from 0.0 to 1.0 is scaled and truncated: 0.5 gives 50 and 0.999 gives 99.
    return (getCurrentVolume() * 100).toInt()
  }

  override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback?) {
    if (videoAdPlayerCallback != null) {
      callbacks.add(videoAdPlayerCallback)
    }
  }

  override fun getAdProgress(): VideoProgressUpdate {
    // isReady is set on the first STATE_READY of each loaded ad and cleared by loadAd, so
    // VIDEO_TIME_NOT_READY appears only before that point.
    return when (isReady) {
      false -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
      else -> VideoProgressUpdate(
        this.exo.currentPosition,
        this.exo.duration
      )
    }
  }

  override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback?) {
    if (videoAdPlayerCallback != null) {
      callbacks.remove(videoAdPlayerCallback)
    }
  }

  override fun release() {
    stopTracking()
    this.exo.release()
  }

  /**
   * Sends the ad held when the player reached STATE_ENDED, which may be null if none was loaded.
   */
  private fun onEnded() {
    for (callback in this.callbacks) {
      callback.onEnded(this.currentAd)
    }
  }

  private fun onPlaying() {
    // Play and pause events are dropped until the player has been ready for the loaded ad. The
    // first event for each ad is onPlay and every later one is onResume.
    if (isReady) {
      for (callback in this.callbacks) {
        if (hasPlayed) {
          callback.onResume(this.currentAd)
        } else {
          callback.onPlay(this.currentAd)
        }
      }
      hasPlayed = true
    }
  }

  private fun onPaused() {
    if (isReady) {
      for (callback in callbacks) {
        callback.onPause(currentAd)
      }
    }
  }

  /* ****************************************************************************
    Player.Listener implementation
   **************************************************************************** */

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // Playing is derived from playWhenReady, not from actual output, so a buffering ad still
    // counts as playing.
    setPlaying(playWhenReady)
    // The reducer gets the raw event before the local flags below change.
    playerManager.stateMachine.adStateReducer.onAdPlayerStateChanged(playWhenReady, playbackState)
    when (playbackState) {
      Player.STATE_BUFFERING -> { // 2
        isBuffering = true
      }
      Player.STATE_READY -> { // 3
        isIdle = false
        isReady = true
        // Once buffering ends, playback is requested again if it is allowed.
        if (isBuffering) {
          isBuffering = false
          if (playerManager.isPlaybackAllowed()) {
            this.exo.playWhenReady = true
          }
        }
      }
      Player.STATE_IDLE -> { // 1
        isIdle = true
      }
      Player.STATE_ENDED -> { // 4
        onEnded()
      }
    }
  }

  /**
   * Each callback gets onError with the current ad; the player itself is not stopped here.
   */
  override fun onPlayerError(error: PlaybackException) {
    callbacks.forEach {
      it.onError(currentAd)
    }
  }
}
