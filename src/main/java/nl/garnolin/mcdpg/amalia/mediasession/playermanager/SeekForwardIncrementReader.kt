package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Returns the `seekForward()` increment in milliseconds. */
internal object SeekForwardIncrementReader : (Player) -> Long {
    /**
     * Milliseconds that seekForward() moves ahead from the current position.
     */
    override fun invoke(player: Player): Long = player.getSeekForwardIncrement()
}
