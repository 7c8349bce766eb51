/*
 * Forwards each session request to every registered listener, in the order they were registered,
 * passing the same context and player manager.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context

internal class MediaSessionRequester {
    private val listeners: MutableList<MediaSessionRequestListener> = mutableListOf()

    fun requestSession(context: Context, playerManager: PlayerManager) {
        listeners.forEach { listener -> listener.onSessionRequested(context, playerManager) }
    }

    fun registerRequestListener(listener: MediaSessionRequestListener) {
        // The equality check stops one listener from being called twice for the same request.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }
}
