/*
 * Closed set of playback controls: only the two skip variants carry an enabled flag, while seeking
 * and play toggling are stateless singletons.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

sealed interface CurrentAudioControl {
    object SeekBackwards : CurrentAudioControl

    object SeekForwards : CurrentAudioControl

    data class SkipToPrevious(val isEnabled: Boolean) : CurrentAudioControl

    data class SkipToNext(val isEnabled: Boolean) : CurrentAudioControl

    object TogglePlay : CurrentAudioControl
}
