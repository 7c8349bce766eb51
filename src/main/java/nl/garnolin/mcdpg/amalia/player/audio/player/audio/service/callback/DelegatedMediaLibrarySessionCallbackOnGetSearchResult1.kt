package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList

internal suspend fun onGetSearchResult1(
    delegate: AmaliaMediaSessionCallbackDelegate,
    query: String,
    params: MediaLibraryService.LibraryParams,
): LibraryResult<ImmutableList<MediaItem>> {
    // Always wraps the items as a successful result with the same params, even when the list is
    // empty.
    return LibraryResult.ofItemList(delegate.getItemsFromQuery(query), params)
}
