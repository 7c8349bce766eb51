/*
 * Seek state is none, ongoing toward seekTo, or processing at soughtTo, and exhaustive
 * when-expressions must cover all three.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

sealed interface CurrentAudioPendingSeek {
    data object None : CurrentAudioPendingSeek
    data class Ongoing(val seekTo: Long) : CurrentAudioPendingSeek
    data class Processing(val soughtTo: Long) : CurrentAudioPendingSeek
}
