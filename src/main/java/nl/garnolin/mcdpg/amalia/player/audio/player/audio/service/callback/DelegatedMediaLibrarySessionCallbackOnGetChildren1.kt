package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem

/**
 * Passes the parent ID straight through; nothing is filtered or paged here.
 */
internal suspend fun onGetChildren1(
    delegate: AmaliaMediaSessionCallbackDelegate,
    parentId: String,
): List<MediaItem> {
    return delegate.getChildren(parentId)
}
