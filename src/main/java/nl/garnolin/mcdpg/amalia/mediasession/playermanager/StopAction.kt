/*
 * Takes the manager rather than a player, unlike the other actions, and releases it when invoked,
 * so it cannot stand where a player action is expected.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

/**
 * Calls [PlayerManager.release].
 */
internal object StopAction : (PlayerManager) -> Unit {
    override fun invoke(playerManager: PlayerManager) = playerManager.release()
}
