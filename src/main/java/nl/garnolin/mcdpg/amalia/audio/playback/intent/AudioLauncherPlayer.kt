/*
 * Starts playback of an already resolved playable on the main dispatcher. It gets a player for the
 * playable from the coordinator, starts it at the given position, then disposes the player.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.intent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

internal class AudioLauncherPlayer(
    private val mainDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AmaliaAudioPlayerCoordinator
) {
    suspend fun play(playable: AmaliaAudioPlayable, position: AmaliaAudioPlayerStartPosition) {
        // The caller suspends until the getPlayer, play and dispose calls have all run on
        // mainDispatcher.
        withContext(mainDispatcher) {
            val player = this@AudioLauncherPlayer.playerCoordinator.getPlayer(playable)
            player.play(position)
            // dispose runs right after play inside the same block, so no player handle is kept
            // once this method returns.
            player.dispose()
        }
    }
}
