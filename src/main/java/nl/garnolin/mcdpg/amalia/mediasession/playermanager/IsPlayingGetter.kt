/*
 * Reports playback from the PlayerManager's content state rather than asking a Player directly.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager

internal object IsPlayingGetter : (PlayerManager) -> Boolean {
    override fun invoke(playerManager: PlayerManager): Boolean {
        return playerManager.contentState.isPlaying
    }
}
