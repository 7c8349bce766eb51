/*
 * Wraps the screen's color set as one theme value whose equality follows its colors.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.theme

public data class CurrentAudioTheme(
    val colors: CurrentAudioColors
)
