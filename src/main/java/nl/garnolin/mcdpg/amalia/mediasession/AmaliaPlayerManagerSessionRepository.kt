/*
 * Stores the player manager most recently set as active in a StateFlow that starts as null.
 * Collectors see each change, and setting the same instance again does not emit.
 */
package nl.garnolin.mcdpg.amalia.mediasession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

public class AmaliaPlayerManagerSessionRepository {
    private val mutableActivePlayerManager = MutableStateFlow<PlayerManager?>(null)
    public val activePlayerManager: StateFlow<PlayerManager?> = mutableActivePlayerManager

    public fun setActivePlayerManagerSession(playerManager: PlayerManager) {
        mutableActivePlayerManager.value = playerManager
    }
}
