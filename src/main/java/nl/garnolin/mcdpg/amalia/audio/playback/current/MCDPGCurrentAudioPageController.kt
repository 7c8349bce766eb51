/*
 * Holds the page's open or closed state as a StateFlow that callers can observe and set.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class MCDPGCurrentAudioPageController {

    /**
     * Starts closed.
     */
    private val isOpenStateMutable: MutableStateFlow<Boolean> = MutableStateFlow(
        value = false,
    )

    public val isOpenState: StateFlow<Boolean> = isOpenStateMutable.asStateFlow()

    public fun open() {
        setIsOpen(true)
    }

    public fun close() {
        setIsOpen(false)
    }

    public fun setIsOpen(isOpen: Boolean) {
        // StateFlow drops a value equal to the current one, so calling open() twice notifies
        // collectors only once.
        isOpenStateMutable.value = isOpen
    }
}
