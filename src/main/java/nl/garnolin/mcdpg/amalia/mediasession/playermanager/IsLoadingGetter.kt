/*
 * Function object reporting whether the given Player is currently loading.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal object IsLoadingGetter : (Player) -> Boolean {
    override fun invoke(player: Player): Boolean {
        return player.isLoading
    }
}
