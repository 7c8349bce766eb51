/*
 * Prepares the manager's engine through safe calls, so nothing happens when the player or its
 * engine is null.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object PrepareAction : (PlayerManager) -> Unit {
    override fun invoke(playerManager: PlayerManager) {
        playerManager.player?.exoPlayerEngine?.prepare()
    }
}
