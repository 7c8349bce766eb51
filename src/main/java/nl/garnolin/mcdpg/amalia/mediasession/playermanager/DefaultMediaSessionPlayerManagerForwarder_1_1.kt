package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal class DefaultMediaSessionPlayerManagerForwarder_1_1<T>(
    private val forwarder: DefaultMediaSessionPlayerManagerForwarder,
) : FlowCollector<PlayerManager> {
    // Moves the state listener from the previous player manager to the newly emitted one.
    override suspend fun emit(manager: PlayerManager) {
        // Detach before reassigning, because after the swap the old manager is unreachable and
        // would keep notifying the listener.
        forwarder.playerManager.removeStateListener(forwarder.stateListener)
        forwarder.playerManager = manager
        forwarder.playerManager.addStateListener(forwarder.stateListener)
    }
}
