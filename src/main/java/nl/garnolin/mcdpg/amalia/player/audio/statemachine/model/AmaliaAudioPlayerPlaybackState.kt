/*
 * Models the audio player's playback states as a sealed, Parcelable hierarchy, so code can branch
 * on them exhaustively and pass them through a Parcel. Inactive states are data objects that carry
 * no data. Content states, except Error, carry an AmaliaProgress through AmaliaAudioProgressState.
 * Their companion from factories build the next state from the current one.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

sealed interface AmaliaAudioPlayerPlaybackState : Parcelable {
  /**
   * Being data objects, each of these states is a single shared instance and needs no fields to
   * parcel.
   */
  sealed interface Inactive : AmaliaAudioPlayerPlaybackState {
    @Parcelize
    data object Released : Inactive
    @Parcelize
    data object Stopped : Inactive
    @Parcelize
    data object Unstarted : Inactive
  }

  sealed interface Content : AmaliaAudioPlayerPlaybackState {

    @Parcelize
    data class Buffering(val playWhenReady: Boolean, override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
      companion object {
        /**
         * Progress is copied from the previous state, so moving from Playing to Buffering keeps
         * Playing's progress while the caller supplies playWhenReady.
         */
        fun from(other: AmaliaAudioPlayerPlaybackState, playWhenReady: Boolean): Buffering = Buffering(playWhenReady, other.getProgressOrUnknown())
      }
    }

    @Parcelize
    data class Completed(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
      companion object {
        fun from(other: AmaliaAudioPlayerPlaybackState): Completed = Completed(other.getProgressOrUnknown())
      }
    }

    @Parcelize
    data class Error(val exception: AmaliaException) : Content {
      companion object {
        fun from(error: AmaliaException): Error = Error(error)
      }
    }

    @Parcelize
    data class Paused(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
      companion object {
        fun from(other: AmaliaAudioPlayerPlaybackState): Paused = Paused(other.getProgressOrUnknown())
      }
    }

    @Parcelize
    data class Playing(override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
      companion object {
        fun from(other: AmaliaAudioPlayerPlaybackState): Playing = Playing(other.getProgressOrUnknown())
      }
    }

    @Parcelize
    data class Seeking(val playWhenReady: Boolean, override val progress: AmaliaProgress) : Content, AmaliaAudioProgressState {
      companion object
    }
  }
}
