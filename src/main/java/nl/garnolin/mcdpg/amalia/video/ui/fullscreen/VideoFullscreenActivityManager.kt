/*
 * Keeps at most one fullscreen-exit callback per player key; setting a listener replaces the
 * earlier one, and notifying a key without a listener does nothing.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

internal class VideoFullscreenActivityManager {
    private val listeners = mutableMapOf<MCDPGVideoPlayerKey, () -> Unit>()

    fun notifyFullscreenExit(playerKey: MCDPGVideoPlayerKey) {
        listeners[playerKey]?.invoke()
    }

    fun setOnExitListener(playerKey: MCDPGVideoPlayerKey, listener: () -> Unit) {
        listeners[playerKey] = listener
    }

    fun removeOnExitListener(playerKey: MCDPGVideoPlayerKey) {
        listeners.remove(playerKey)
    }
}
