/*
 * Holds a surface that may be null and passes it through unchanged, so the same action can also
 * clear the player's video output.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.view.Surface
import androidx.media3.common.Player

/**
 * Calls [Player.setVideoSurface] with [surface].
 */
internal class SetVideoSurfaceAction(
    private val surface: Surface?
) : (Player) -> Unit {
    override fun invoke(player: Player) = player.setVideoSurface(surface)
}
