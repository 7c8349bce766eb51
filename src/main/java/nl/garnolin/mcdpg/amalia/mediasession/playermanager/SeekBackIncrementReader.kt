package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Returns the `seekBack()` increment in milliseconds. */
internal object SeekBackIncrementReader : (Player) -> Long {
    /**
     * Milliseconds that seekBack() moves backward from the current position.
     */
    override fun invoke(player: Player): Long = player.getSeekBackIncrement()
}
