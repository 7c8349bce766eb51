/*
 * Turns a queue position or queue item into playback. It asks the calculator for the item and the
 * current player playback mode, then hands the item to the handler for its kind. playItemAt and
 * playNextItem first resolve an item and then send it through play.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPlayable
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.PlayQueueHandlerPodcast
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioId
import nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio.PlayQueueHandlerArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode

internal class AmaliaAudioQueuePlayer(
    private val calculator: AmaliaAudioQueueCalculator,
    private val playQueueHandlerPodcast: PlayQueueHandlerPodcast,
    private val playQueueHandlerArticleAudioMetadata: PlayQueueHandlerArticleAudioMetadata,
    private val playQueueHandlerArticleAudioId: PlayQueueHandlerArticleAudioId,
    private val playQueueHandlerPlayable: PlayQueueHandlerPlayable,
) {

    suspend fun playItemAt(index: Int, startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        // When getItemAt returns null, nothing is played and no error is raised.
        calculator.getItemAt(index)?.let { item ->
            play(item, startingMethod)
        }
    }

    suspend fun playNextItem(startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        // The same null rule applies here: with no next item from the calculator, the call does
        // nothing.
        calculator.getNextItem()?.let { item ->
            play(item, startingMethod)
        }
    }

    suspend fun play(item: AmaliaAudioQueueItem, startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        // The mode is read once for each play call and passed on for tracking. When the calculator
        // has none, Unknown is used, so handlers always receive a non-null mode.
        val playerPlaybackMode = calculator.getCurrentPlayerPlaybackMode() ?: MCDPGAudioPlayerPlaybackMode.Unknown
        // Podcast items and Playable items, the two kinds of queue item, each go to their own
        // handler with the same starting method and mode.
        when (item) {
            is AmaliaAudioQueueItem.Podcast -> playQueueHandlerPodcast.handle(item, startingMethod, playerPlaybackMode)
            is AmaliaAudioQueueItem.Playable -> playQueueHandlerPlayable.handle(item, startingMethod, playerPlaybackMode)
        }
    }
}
