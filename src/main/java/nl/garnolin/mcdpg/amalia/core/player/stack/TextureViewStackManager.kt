/*
 * Tracks texture views in a stack sorted by z-index and points the player's texture view at the
 * topmost one still alive. Adding skips a z-index that is already present, popping removes the
 * highest entry, and both then rebind. Factory holds the monitor, so callers pass only the player
 * manager.
 */
package nl.garnolin.mcdpg.amalia.core.player.stack

import android.view.TextureView
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaNoSuchElementException

internal class TextureViewStackManager(
    private val playerManager: PlayerManager,
    private val monitor: Monitor
) {
    private val stack = sortedMapOf<Int, TextureViewLayer>()

    fun addToStack(index: StackIndex, textureView: TextureView) {
        if (!stack.contains(index.zIndex)) {
            stack[index.zIndex] = TextureViewLayer(index, WeakReference(textureView))
        }
        rebind()
    }

    fun popLast() {
        try {
            // lastKey throws on an empty stack; the error is reported and rebind still runs.
            stack.remove(stack.lastKey())
        } catch (exception: NoSuchElementException) {
            monitor.sendException(AmaliaNoSuchElementException(exception.message ?: ""))
        }
        rebind()
    }

    fun rebind() {
        // If the stack is empty or the top view was collected, the player keeps its current
        // texture view.
        getTopTextureView()?.let {
            playerManager.player?.textureView = it
        }
    }

    private fun getTopTextureView(): TextureView? {
        return if (stack.isNotEmpty()) {
            stack[stack.lastKey()]?.textureView?.get()
        } else {
            null
        }
    }

    internal class Factory(private val monitor: Monitor) {
        fun create(playerManager: PlayerManager): TextureViewStackManager {
            return TextureViewStackManager(playerManager, monitor)
        }
    }
}
