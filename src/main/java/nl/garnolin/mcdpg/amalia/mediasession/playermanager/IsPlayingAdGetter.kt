/*
 * Treats an ad as playing only when the content state's adState is AdState.Ready, so every other
 * ad state yields false.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.state.AdState

internal object IsPlayingAdGetter : (PlayerManager) -> Boolean {
    override fun invoke(playerManager: PlayerManager): Boolean {
        return playerManager.contentState.adState is AdState.Ready
    }
}
