package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The buttons of the current audio page's action bar.
 */
enum class CurrentAudioAction {
    ChangeSpeed,
    ShowQueue,
}
