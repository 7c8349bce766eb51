/*
 * Wraps the player's current-timeline query in a stateless function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.Player
import androidx.media3.common.Timeline

/**
 * Reads the current [Timeline].
 */
internal object CurrentTimelineReader : (Player) -> Timeline {
    /**
     * Nothing is cached, so each call asks the player anew.
     */
    override fun invoke(player: Player): Timeline = player.getCurrentTimeline()
}
