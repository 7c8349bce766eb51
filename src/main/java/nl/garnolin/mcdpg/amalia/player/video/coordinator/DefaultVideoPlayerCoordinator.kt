/*
 * Keeps a shared list of active video players. Each player the factory builds gets this
 * coordinator's pausePlayers and removePlayer as its onPlay and onRelease callbacks, and is then
 * added to the list. Lookup and destruction match players by key. When the module's
 * singleLivePlayer is on, adding a live player first destroys and removes every live player
 * already listed.
 */
package nl.garnolin.mcdpg.amalia.player.video.coordinator

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.core.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * Coordinates the creation and management of video [AmaliaVideoPlayer] instances.
 */
internal class DefaultVideoPlayerCoordinator(
    internal val module: AmaliaPlayerVideoModule,
    internal val videoPlayerFactory: VideoPlayerFactory,
) : AmaliaVideoPlayerCoordinator {

    /**
     * Iteration runs over a snapshot, so a callback that removes a player during a forEach or
     * filter does not disturb it.
     */
    internal val players = CopyOnWriteArrayList<AmaliaVideoPlayer>()

    override fun createPlayer(playerKey: MCDPGVideoPlayerKey, playable: AmaliaVideoPlayable, viewProvider: AmaliaVideoViewProvider): DefaultVideoPlayer {
        return videoPlayerFactory.create(
            playerKey = playerKey,
            playable = playable,
            viewProvider = viewProvider,
            onPlay = ::pausePlayers,
            onRelease = ::removePlayer,
        ).also { player ->
            addPlayer(player)
        }
    }

    override fun findPlayer(playerKey: MCDPGVideoPlayerKey): AmaliaVideoPlayer? {
        return players.firstOrNull { it.playerKey == playerKey }
    }

    override fun destroyPlayer(playerKey: MCDPGVideoPlayerKey) {
        players.destroyAndRemoveAll { player ->
            player.playerKey == playerKey
        }
    }

    fun pausePlayers(player: AmaliaVideoPlayer) {
        players.forEach {
            // Matching by key also skips any other instance that shares the playing player's key.
            if (it.playerKey != player.playerKey) it.pause()
        }
    }

    fun removePlayer(player: AmaliaVideoPlayer) {
        players.removeAll { it.playerKey == player.playerKey}
    }

    fun addPlayer(player: AmaliaVideoPlayer) {
        // Players are appended without checking for a duplicate key, so two entries can share one.
        if (module.singleLivePlayer && player.isLive()) {
            players.destroyAndRemoveAll { it.isLive() }
            players.add(player)
        } else {
            players.add(player)
        }
    }

    fun AmaliaVideoPlayer.isLive(): Boolean {
        // A missing metaData counts as not live.
        return playable.metaData?.isCurrentlyLive == true
    }

    // The matching players are taken first, since a player's destroy callback already removes it
    // from the list; then they are destroyed and removed.
    fun CopyOnWriteArrayList<AmaliaVideoPlayer>.destroyAndRemoveAll(predicate: (player: AmaliaVideoPlayer) -> Boolean): Boolean {
        // The result comes from removeAll, so it is true only if some matching player was still in
        // the list after its destroy call.
        return removeAll(filter(predicate).onEach { player -> player.destroy() })
    }
}
