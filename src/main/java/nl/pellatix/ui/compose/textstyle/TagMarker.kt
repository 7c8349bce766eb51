/*
 * Alternating calls to mark pair up: the first records a start, the next reports start and end to
 * the callback and resets; an unpaired start reports nothing.
 */
package nl.pellatix.ui.compose.textstyle

internal class TagMarker {

    private var markStart = -1

    fun mark(position: Int, marker: (markStart: Int, markEnd: Int) -> Unit) {
        markStart
            .let { start ->
                if (start == -1) {
                    markStart = position
                } else {
                    marker(start, position)
                    markStart = -1
                }
            }
    }
}
