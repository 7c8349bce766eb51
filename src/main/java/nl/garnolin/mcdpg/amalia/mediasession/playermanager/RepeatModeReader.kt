package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player

/** Reads the current repeat mode used for playback. */
internal object RepeatModeReader : (Player) -> Int {
    /**
     * Returns Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE or REPEAT_MODE_ALL, compared as constants.
     */
    override fun invoke(player: Player): Int = player.getRepeatMode()
}
