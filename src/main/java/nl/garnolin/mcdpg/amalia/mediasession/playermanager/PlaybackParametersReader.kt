/*
 * Wraps the player's playback-parameters query in a stateless function object.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

/**
 * Returns the currently active playback parameters.
 */
internal object PlaybackParametersReader : (Player) -> PlaybackParameters {
    /**
     * Each call reads the player live, since this object keeps no state.
     */
    override fun invoke(player: Player): PlaybackParameters = player.getPlaybackParameters()
}
