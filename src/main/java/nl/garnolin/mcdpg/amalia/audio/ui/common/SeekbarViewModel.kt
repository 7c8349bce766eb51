/*
 * Receives seekbar touch events: drag start, each user progress change and the release position.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

interface SeekbarViewModel {
    fun onSeekingStart()
    fun onSeeking(progress: Long)
    fun onSeekingStop(progress: Long)
}
