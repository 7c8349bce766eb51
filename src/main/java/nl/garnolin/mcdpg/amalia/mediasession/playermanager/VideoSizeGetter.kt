/*
 * Function object returning the given Player's video size, read fresh on each call.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

internal object VideoSizeGetter : (Player) -> VideoSize {
    override fun invoke(player: Player): VideoSize {
        return player.videoSize
    }
}
