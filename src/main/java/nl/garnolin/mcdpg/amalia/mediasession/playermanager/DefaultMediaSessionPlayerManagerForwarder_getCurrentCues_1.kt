/*
 * Stateless function object returning the CueGroup of text cues that the given Player currently
 * exposes for display.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup

internal object DefaultMediaSessionPlayerManagerForwarder_getCurrentCues_1 : (Player) -> CueGroup {
    override fun invoke(player: Player): CueGroup {
        return player.currentCues
    }
}
