package nl.garnolin.mcdpg.amalia.player.video.coordinator

import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * Interface that defines how its used to manage the video players.
 */
interface AmaliaVideoPlayerCoordinator {

    /**
     * Creates a new player.
     *
     * @param playerKey is the internal key for the player.
     * @param playable is the data required for playback.
     * @param viewProvider builds view of the player depending on the playback phase.
     * @return AmaliaVideoPlayer is the player.
     */
    fun createPlayer(playerKey: MCDPGVideoPlayerKey, playable: AmaliaVideoPlayable, viewProvider: AmaliaVideoViewProvider): AmaliaVideoPlayer

    /**
     * Find a [AmaliaVideoPlayer] for [playerKey]
     *
     * @return a [AmaliaVideoPlayer] for an existing player, or `null` if [playerKey] does not match any current active video players.
     */
    fun findPlayer(playerKey: MCDPGVideoPlayerKey): AmaliaVideoPlayer?

    /**
     * Destroy a [AmaliaVideoPlayer] for [playerKey]
     */
    fun destroyPlayer(playerKey: MCDPGVideoPlayerKey)
}
