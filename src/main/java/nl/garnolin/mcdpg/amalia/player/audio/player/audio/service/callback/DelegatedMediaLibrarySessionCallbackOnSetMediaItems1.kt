package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.await

/**
 * [superOnSetMediaItems] is the inherited (super) implementation of the callback's onSetMediaItems.
 */
suspend fun onSetMediaItems1(
    mediaItems: MutableList<MediaItem>,
    startIndex: Int,
    startPositionMs: Long,
    callback: DelegatedMediaLibrarySessionCallback,
    mediaSession: MediaSession,
    controller: MediaSession.ControllerInfo,
    superOnSetMediaItems: (
        MediaSession,
        MediaSession.ControllerInfo,
        List<MediaItem>,
        Int,
        Long,
    ) -> ListenableFuture<MediaSession.MediaItemsWithStartPosition>,
): MediaSession.MediaItemsWithStartPosition {
    // Resolves items one at a time in list order, before any start position is chosen.
    val resolvedItems = mediaItems.map { callback.resolveMediaItem(it) }

    // An explicit start position from the caller wins, so the stored progress lookup is skipped.
    if (startPositionMs != C.TIME_UNSET) {
        return superOnSetMediaItems(
            mediaSession,
            controller,
            resolvedItems,
            startIndex,
            startPositionMs,
        ).await()
    }

    // An unset index falls back to the first item, so the list must hold at least one entry.
    val targetIndex = if (startIndex == C.INDEX_UNSET) 0 else startIndex
    val existingStartPosition = callback.progressFetcher.getExistingProgress(resolvedItems[targetIndex])

    return superOnSetMediaItems(
        mediaSession,
        controller,
        resolvedItems,
        targetIndex,
        existingStartPosition,
    ).await()
}
