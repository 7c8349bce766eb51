/*
 * Wraps the player's current-tracks query in a stateless function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Tracks

/**
 * Reads the currently available [Tracks].
 */
internal object CurrentTracksReader : (Player) -> Tracks {
    /**
     * Each call reads the player directly, so the result tracks its present state.
     */
    override fun invoke(player: Player): Tracks = player.getCurrentTracks()
}
