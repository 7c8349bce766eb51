/*
 * Function object that forwards a pause request to the given PlayerManager.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object PauseAction : (PlayerManager) -> Unit {
    override fun invoke(playerManager: PlayerManager) {
        playerManager.pause()
    }
}
