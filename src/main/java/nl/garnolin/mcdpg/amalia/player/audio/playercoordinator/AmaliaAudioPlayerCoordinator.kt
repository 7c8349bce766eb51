package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer

/**
 * Interface representing a coordinator for managing player instances within Amalia.
 * The [AmaliaAudioPlayerCoordinator] is responsible for providing a mechanism to centralize
 * the management of multiple Amalia player instances.
 */
public interface AmaliaAudioPlayerCoordinator {
    /**
     * Retrieves an [AmaliaAudioPlayer] instance for an [AmaliaAudioPlayable] item.
     *
     * @param playable The item to be played back.
     * @return An instance of [AmaliaAudioPlayer] configured for the given [AmaliaAudioPlayable].
     */
    public fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer
}
