/*
 * Stateless function object returning the given Player's current MediaItem, passing null straight
 * through when the Player reports none.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getCurrentMediaItem_1 : (Player) -> MediaItem? {
    override fun invoke(player: Player): MediaItem? {
        return player.currentMediaItem
    }
}
