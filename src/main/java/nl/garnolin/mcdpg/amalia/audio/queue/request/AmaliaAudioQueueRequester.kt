/*
 * Fills the audio queue from a request on a background scope, keeping only the latest request
 * alive. requestAsync cancels any running job and launches request, which stores explicit items
 * directly or resolves podcast items and puts the playable in front. The stored job is the only
 * state shared between calls.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.request

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

public class AmaliaAudioQueueRequester internal constructor(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioQueueRequestResolver: AudioQueueRequestResolver,
    private val ioDispatcher: CoroutineDispatcher
) {
    private var requestJob: Job? = null
    private val scope = CoroutineScope(ioDispatcher)

    public fun requestAsync(
        request: AmaliaAudioQueueRequest,
        forPlayable: AmaliaAudioPlayable
    ) {
        // Cancelling first stops a slow podcast lookup from overwriting the queue after a newer
        // request; cancellation is cooperative and takes effect at the next suspension point.
        requestJob?.cancel("New request arrived")
        requestJob = scope.launch {
            request(request, forPlayable)
        }
    }

    private suspend fun request(
        request: AmaliaAudioQueueRequest,
        playable: AmaliaAudioPlayable
    ) {
        val items = when (request) {
            is AmaliaAudioQueueRequest.Items -> {
                // Explicit items, including the empty Clear request, replace the queue as given,
                // without the playable prefix.
                queueHolder.set(request.items)
                return
            }
            is AmaliaAudioQueueRequest.PodcastEpisode -> {
                audioQueueRequestResolver.resolvePodcastEpisode(request.episodeId)
            }
            is AmaliaAudioQueueRequest.PodcastPlaylist -> {
                audioQueueRequestResolver.resolvePodcastPlaylist(
                    request.episodeId,
                    request.playlistId
                )
            }
        }

        // The requested playable always leads the resolved items
        queueHolder.set(listOf(AmaliaAudioQueueItem.Playable(playable)) + items)
    }
}
