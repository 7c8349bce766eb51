/*
 * Holds a count, starting at the given value, that only increment raises.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

internal class AmaliaVideoPlayCounter(subsequentPlay: Int = 0) {
    var subsequentPlay: Int = subsequentPlay
        private set

    fun increment() {
        subsequentPlay += 1
    }
}
