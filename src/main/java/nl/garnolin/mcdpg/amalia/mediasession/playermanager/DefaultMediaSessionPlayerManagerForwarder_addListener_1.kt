/*
 * Function object holding one Player.Listener and attaching it to whichever Player it receives.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

internal class DefaultMediaSessionPlayerManagerForwarder_addListener_1(private val listener: Player.Listener) : (Player) -> Unit {
    override fun invoke(player: Player) {
        player.addListener(listener)
    }
}
