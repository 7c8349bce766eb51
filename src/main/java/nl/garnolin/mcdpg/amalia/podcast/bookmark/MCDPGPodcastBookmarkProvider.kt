/*
 * Wraps a bookmark provider so that each write is tracked, passed on to the underlying provider,
 * and its outcome reported as a platform message. Reads and the bookmark flow pass straight
 * through. The toggle method reads the saved state first, then calls either remove or addId, so a
 * toggle gets the same tracking and messages as a direct call.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage.PodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.audio.MCDPGAudioBookmarkTrackingOrigin

internal class MCDPGPodcastBookmarkProvider(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val tracker: AmaliaAudioUiTracker,
) {

    /**
     * Exposes the underlying provider's flow directly, so updates from its loadBookmarks show up
     * here.
     */
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    suspend fun loadBookmarks() {
        amaliaPodcastBookmarkProvider.loadBookmarks()
    }

    /**
     * A null result means the saved state is unknown; a LoadFailure message is sent and the null
     * is still returned so callers can stop.
     */
    suspend fun isSaved(id: String): Boolean? {
        val result = amaliaPodcastBookmarkProvider.isSaved(id)
        if (result == null) messageHandler.onMessage(PodcastBookmark.LoadFailure)
        return result
    }

    suspend fun addEpisode(
        episode: AmaliaPodcastEpisode,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ): Boolean {
        // Tracking runs before the add is attempted, so it is recorded even when the add then
        // fails.
        tracker.trackBookmarkAdd(episode.mcId, origin)

        val result = amaliaPodcastBookmarkProvider.addEpisode(episode)
        val message = if (result) PodcastBookmark.AddSuccess else PodcastBookmark.AddFailure
        messageHandler.onMessage(message)

        return result
    }

    suspend fun addId(
        id: String,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ): Boolean {
        tracker.trackBookmarkAdd(id, origin)

        val result = amaliaPodcastBookmarkProvider.addId(id)
        val message = if (result) PodcastBookmark.AddSuccess else PodcastBookmark.AddFailure
        messageHandler.onMessage(message)

        return result
    }

    suspend fun remove(
        id: String,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ): Boolean {
        // As with adding, the removal is tracked before the result is known.
        tracker.trackBookmarkRemove(id, origin)

        val result = amaliaPodcastBookmarkProvider.remove(id)
        val message = if (result) PodcastBookmark.RemoveSuccess else PodcastBookmark.RemoveFailure
        messageHandler.onMessage(message)

        return result
    }

    suspend fun toggle(
        id: String,
        origin: MCDPGAudioBookmarkTrackingOrigin,
    ) {
        // If the state is unknown, toggle stops here, since isSaved has already sent LoadFailure;
        // for example, true leads to remove and then RemoveSuccess or RemoveFailure.
        val isSaved = isSaved(id) ?: return

        if (isSaved) {
            remove(
                id = id,
                origin = origin,
            )
        } else {
            addId(
                id = id,
                origin = origin,
            )
        }
    }

    companion object {
        /**
         * Resolved from the Koin container in AmaliaKoinContext on first access, then reused for
         * every later access.
         */
        val instance: MCDPGPodcastBookmarkProvider by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        }
    }
}
