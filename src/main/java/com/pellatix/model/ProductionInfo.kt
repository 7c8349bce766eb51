/*
 * Takes a one-time snapshot of a video player's state and exposes it as a React Native bridge map.
 * The constructor reads every value once from the given view, its wrapped player and its
 * ExoPlayer, and the fields are never set again, so fresh values need a new instance. Each value
 * sits in a private field tagged with an MCParameter name. toMap finds these fields by reflection
 * and writes each one under that name, choosing the bridge type from the field's Java type.
 */
package com.pellatix.model

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.android.exoplayer2.Player
import com.pellatix.annotations.MCParameter
import com.pellatix.extensions.toMap
import com.pellatix.videoplayer.ReactExoplayerView
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.tracks.TrackSelection

class ProductionInfo(info: ReactExoplayerView) {
  /**
   * The MCParameter name, not the field name, becomes the map key. Keep stops code shrinking from
   * stripping these fields, since they are read only through reflection.
   */
  @MCParameter(name = "srcUri")
  @Keep
  private var srcUri: Uri? = null
  @MCParameter(name = "adUri")
  @Keep
  private var adUri: Uri? = null
  @MCParameter(name = "videoWidth")
  @Keep
  private var width: Int = 0
  @MCParameter(name = "videoHeight")
  @Keep
  private var height: Int = 0
  @MCParameter(name = "playbackState")
  @Keep
  private var playbackState: String = "IDLE"
  @MCParameter(name = "subtitles")
  @Keep
  private var subtitles: TrackSelection? = null
  @MCParameter(name = "selectedSubtitleIndex")
  @Keep
  private var selectedSubtitleIndex: Int = 0
  @MCParameter(name = "audioTracks")
  @Keep
  private var audioTracks: TrackSelection? = null
  @MCParameter(name = "selectedAudioIndex")
  @Keep
  private var selectedAudioIndex: Int = 0
  @MCParameter(name = "videoTracks")
  @Keep
  private var videoTracks: TrackSelection? = null
  @MCParameter(name = "selectedVideoIndex")
  @Keep
  private var selectedVideoIndex: Int = 0
  @MCParameter(name = "duration")
  @Keep
  private var duration: Double = 0.0
  @MCParameter(name = "position")
  @Keep
  private var position: Double = 0.0
  @MCParameter(name = "positionPercentage")
  @Keep
  private var positionPercentage: Double = 0.0
  @MCParameter(name = "bufferedDuration")
  @Keep
  private var bufferedDuration: Double = 0.0
  @MCParameter(name = "bufferedPosition")
  @Keep
  private var bufferedPosition: Double = 0.0
  @MCParameter(name = "bufferedPercentage")
  @Keep
  private var bufferedPercentage: Double = 0.0
  @MCParameter(name = "isAdActive")
  @Keep
  private var isAdActive: Boolean = false
  @MCParameter(name = "isPlaying")
  @Keep
  private var isPlaying: Boolean = false
  @MCParameter(name = "isBuffering")
  @Keep
  private var isBuffering: Boolean = false
  @MCParameter(name = "isLoading")
  @Keep
  private var isLoading: Boolean = false
  @MCParameter(name = "isMuted")
  @Keep
  private var isMuted: Boolean = false
  @MCParameter(name = "deviceVolume")
  @Keep
  private var deviceVolume: Float = 0.0f

  init {
    srcUri = info.exoplayer?.srcUri
    adUri = info.exoplayer?.adUri
    // The -1 is always overwritten below: with 0 when there is no ExoPlayer, otherwise with the
    // video format size or 0.
    width = -1
    height = -1
    playbackState = "IDLE"
    subtitles = info.exoplayer?.subTitles
    // -1 means there is no wrapped player or no subtitle selection. The audio and video indices
    // follow the same rule.
    selectedSubtitleIndex = info.exoplayer?.subTitles?.selectedTrackIndex ?: -1
    audioTracks = info.exoplayer?.audioFormats
    selectedAudioIndex = info.exoplayer?.audioFormats?.selectedTrackIndex ?: -1
    videoTracks = info.exoplayer?.videoFormats
    selectedVideoIndex = info.exoplayer?.videoFormats?.selectedTrackIndex ?: -1

    // Without an ExoPlayer, timing, size and status are reported as zero, false or IDLE, and
    // deviceVolume keeps its 0. The URIs and track lists above still come from the wrapped player.
    if (info.simpleExoPlayer == null) {
      duration = 0.0
      position = 0.0
      positionPercentage = 0.0
      bufferedDuration = 0.0
      bufferedPosition = 0.0
      bufferedPercentage = 0.0
      width = 0
      height = 0
      isAdActive = false
      isPlaying = false
      playbackState = "IDLE"
      isBuffering = false
      isLoading = false
      isMuted = false
    } else {
      val simpleExoPlayer = info.simpleExoPlayer!!
      isAdActive = false
      // Only the IMA-backed player can report an ad. Any other player, or a missing ads provider,
      // counts as no ad.
      if (info.exoplayer is ExoPlayerImaImpl) {
        isAdActive = (info.exoplayer as ExoPlayerImaImpl).adsProvider?.isShowingAnAd() ?: false
      }
      // ExoPlayer reports an unknown duration as a negative value, so any value not above 0
      // becomes 0.0.
      duration = if (simpleExoPlayer.duration > 0) simpleExoPlayer.duration.toDouble() else 0.0
      val contentPosition = if (simpleExoPlayer.contentPosition > 0) simpleExoPlayer.contentPosition.toDouble() else 0.0
      position = contentPosition
      // A zero duration gives Infinity, or NaN when the position is also 0, and both become 0.
      // Example: a position of 2500 in a duration of 10000 gives 25.0.
      val positionPercentage = 100.0 / duration * contentPosition
      this.positionPercentage = if (positionPercentage.isInfinite() || positionPercentage.isNaN()) 0.0 else positionPercentage
      bufferedDuration = if (simpleExoPlayer.totalBufferedDuration > 0) simpleExoPlayer.totalBufferedDuration.toDouble() else 0.0
      val contentBufferedPosition = if (simpleExoPlayer.contentBufferedPosition > 0) simpleExoPlayer.contentBufferedPosition.toDouble() else 0.0
      bufferedPosition = contentBufferedPosition
      // The percentage is taken against the content duration: a duration of 10000 with a
      // buffered position of 5000 gives 50.0. A zero divisor is turned into 0 as above.
      val bufferedPercentage = 100.0 / duration * contentBufferedPosition
      this.bufferedPercentage = if (bufferedPercentage.isInfinite() || bufferedPercentage.isNaN()) 0.0 else bufferedPercentage

      width = simpleExoPlayer.videoFormat?.width ?: 0
      height = simpleExoPlayer.videoFormat?.height ?: 0
      // A ready player that is paused (playWhenReady false) reports false here, and so does any
      // player while an ad is showing.
      isPlaying = !isAdActive && simpleExoPlayer.playbackState == Player.STATE_READY && simpleExoPlayer.playWhenReady
      // Buffering is exposed as LOADING. Any state outside the four known ones falls back to IDLE.
      playbackState = when (simpleExoPlayer.playbackState) {
        Player.STATE_IDLE -> "IDLE"
        Player.STATE_BUFFERING -> "LOADING"
        Player.STATE_READY -> "READY"
        Player.STATE_ENDED -> "ENDED"
        else -> "IDLE"
      }
      isBuffering = simpleExoPlayer.playbackState == Player.STATE_BUFFERING
      isLoading = simpleExoPlayer.playbackState == Player.STATE_BUFFERING
      // Only the player's own volume counts here; a silent device does not set this flag.
      isMuted = simpleExoPlayer.volume == 0.0f
      deviceVolume = getAudioVolume(info.context)
    }
  }

  /**
   * Returns the media stream volume as a percentage of its maximum: level 5 of 15 gives about
   * 33.3.
   */
  private fun getAudioVolume(context: Context): Float {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val curVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    return 100f / maxVolume * curVolume
  }

  /**
   * Kotlin's non-null Int, Boolean, Double and Float fields are Java primitives, so they match the
   * ::class.java classes checked below. Float and Long values are written as doubles because the
   * bridge map has no such types. The order in which reflection returns the fields does not
   * matter, since each value goes under its own key.
   */
  @Throws(IllegalAccessException::class)
  fun toMap(): WritableMap {
    val map = Arguments.createMap()

    for (declaredField in ProductionInfo::class.java.declaredFields) {
      if (declaredField.isAnnotationPresent(MCParameter::class.java)) {
        val annotation = declaredField.getAnnotation(MCParameter::class.java)
        val type = declaredField.type

        when {
          type.isAssignableFrom(String::class.java) -> map.putString(annotation.name, declaredField.get(this) as String)
          type.isAssignableFrom(Boolean::class.java) -> map.putBoolean(annotation.name, declaredField.getBoolean(this))
          type.isAssignableFrom(Int::class.java) -> map.putInt(annotation.name, declaredField.getInt(this))
          type.isAssignableFrom(Double::class.java) -> map.putDouble(annotation.name, declaredField.getDouble(this))
          type.isAssignableFrom(Float::class.java) -> map.putDouble(annotation.name, declaredField.getFloat(this).toDouble())
          type.isAssignableFrom(Long::class.java) -> map.putDouble(annotation.name, declaredField.getLong(this).toDouble())
          type.isAssignableFrom(java.lang.reflect.Array::class.java) -> map.putArray(annotation.name, declaredField.get(this) as WritableArray)
          type.isAssignableFrom(Uri::class.java) -> map.putString(annotation.name, (declaredField.get(this) as Uri?).toString())
          // A null track selection is left out of the map rather than written as null.
          type.isAssignableFrom(TrackSelection::class.java) -> {
            if (declaredField.get(this) as TrackSelection? != null) {
              map.putArray(annotation.name, (declaredField.get(this) as TrackSelection).toMap())
            }
          }

          else -> Log.e("Error", "Couldn't assign property of type: $type")
        }
      }
    }

    return map
  }
}
