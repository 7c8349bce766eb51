/*
 * Pairs successive mark calls, passing start and end to the block on every second call.
 */
package nl.pellatix.edition.feature.component.style

class TagMarker {
    private var markStart: Int = -1

    fun mark(idx: Int, block: (Int, Int) -> Unit) {
        if (markStart == -1) {
            markStart = idx
        } else {
            block.invoke(markStart, idx)
            markStart = -1
        }
    }
}
