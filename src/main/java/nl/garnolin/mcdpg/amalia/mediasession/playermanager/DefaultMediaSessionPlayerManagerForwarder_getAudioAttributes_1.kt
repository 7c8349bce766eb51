/*
 * Stateless function object returning the AudioAttributes that the given Player currently reports
 * for its audio output.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getAudioAttributes_1 : (Player) -> AudioAttributes {
    override fun invoke(player: Player): AudioAttributes {
        return player.audioAttributes
    }
}
