package nl.garnolin.mcdpg.amalia.player.audio.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where an audio player starts playing: at the beginning, at a given position, or at the last
 * position known for the playable (its state machine or its stored history).
 */
sealed interface AmaliaAudioPlayerStartPosition : Parcelable {
    @Parcelize
    data object Beginning : AmaliaAudioPlayerStartPosition

    @Parcelize
    data class ResumeFrom(val millis: Long) : AmaliaAudioPlayerStartPosition

    @Parcelize
    data object ResumeFromLastKnown : AmaliaAudioPlayerStartPosition
}
