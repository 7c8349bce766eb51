/*
 * Starts a Playable queue item from the beginning. It stamps the playable with tracking parameters
 * built from the starting method and playback mode, gets a player for it from the coordinator,
 * plays it and then disposes that player.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

internal class PlayQueueHandlerPlayable(
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
) {
    fun handle(
        queueItem: AmaliaAudioQueueItem.Playable,
        startingMethod: AmaliaAudioTrackingParameters.StartingMethod,
        playerPlaybackMode: MCDPGAudioPlayerPlaybackMode,
    ) {
        // Play item directly
        val trackingParameters = AmaliaAudioTrackingParameters(
            startingMethod = startingMethod,
            playbackMode = playerPlaybackMode,
        )
        // The copy, not the queue item's own playable, carries the tracking parameters to the
        // coordinator.
        val playableWithTrackingParameters = queueItem.playable.copy(
            trackingParameters = trackingParameters,
        )
        val audioPlayer = playerCoordinator.getPlayer(
            playable = playableWithTrackingParameters,
        )
        audioPlayer.play(AmaliaAudioPlayerStartPosition.Beginning)
        // Dispose follows play directly, so this player reference is not used again after play is
        // called.
        audioPlayer.dispose()
    }
}
