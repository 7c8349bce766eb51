package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession

/**
 * Interface for a delegate object that handles callback requests for the Amalia audio media session library.
 */
interface AmaliaMediaSessionCallbackDelegate {
    /**
     * Resolves the given media item.
     *
     * @param mediaItem The media item to resolve.
     * @return The resolved media item.
     */
    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem

    /**
     * Retrieves the list of playable media items based on the specified query.
     *
     * @param query The search query to retrieve items for.
     * @return A list of playable media items matching the query.
     */
    suspend fun getItemsFromQuery(query: String): List<MediaItem>

    /**
     * Retrieves the list of child media items for the specified parent ID.
     *
     * @param parentId The ID of the parent media item to retrieve children for.
     * @return A list of child media items of the specified parent.
     */
    suspend fun getChildren(parentId: String): List<MediaItem>

    /**
     * Retrieves the root media item for the specified media library browser.
     */
    suspend fun getLibraryRoot(browser: MediaSession.ControllerInfo): MediaItem?
}
