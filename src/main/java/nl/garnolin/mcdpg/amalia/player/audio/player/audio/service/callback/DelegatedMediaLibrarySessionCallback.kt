/*
 * Runs every asynchronous callback as a coroutine on one scope over the IO dispatcher and hands
 * Media3 the result as a ListenableFuture. Library requests pass through withDelegate, which reads
 * the registry's delegate on each call. Search is split in two: onSearch only reports how many
 * items match, and onGetSearchResult queries the delegate again for the items. Items that are
 * added or set are first resolved one by one through resolveMediaItem, and onSetMediaItems then
 * picks a start position before deferring to the default callback.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.guava.future
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * The [MediaLibrarySession.Callback] of the audio player service. Browsing, search and item
 * resolution are handed to the [AmaliaMediaSessionCallbackDelegate] set in the registry (the host
 * app's media library); custom commands go to the [MediaCustomActionHandler]; items set without a
 * start position start at the progress known for them.
 */
@UnstableApi
internal class DelegatedMediaLibrarySessionCallback(
    private val mediaLibrarySessionProgressFetcher: MediaLibrarySessionProgressFetcher,
    private val mediaSessionCallbackDelegateRegistry: AmaliaMediaSessionCallbackDelegateRegistry,
    ioDispatcher: CoroutineDispatcher,
    private val customActionSessionCommandMapper: MediaCustomActionSessionCommandMapper,
    private val customActionHandler: MediaCustomActionHandler,
    private val sessionCommandProvider: MediaSessionAvailableCommandProvider,
) : MediaLibrarySession.Callback {

    /**
     * With a SupervisorJob, a callback coroutine that fails completes only its own future
     * exceptionally and leaves the scope able to run later callbacks.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val progressFetcher: MediaLibrarySessionProgressFetcher get() = mediaLibrarySessionProgressFetcher

    /**
     * The registry is read on every access, so a delegate registered after this callback was built
     * is used, and null means no library is registered.
     */
    private val delegate: AmaliaMediaSessionCallbackDelegate? get() = mediaSessionCallbackDelegateRegistry.delegate

    /**
     * Without a delegate, items are kept as they are.
     */
    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem =
        delegate?.resolveMediaItem(mediaItem) ?: mediaItem

    /**
     * Every controller that connects is accepted with the same command set from the provider,
     * whatever the controller is.
     */
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult =
        MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommandProvider.getSessionCommandsForAndroidAuto())
            .build()

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        customActionHandler.handle(customActionSessionCommandMapper.fromSessionCommand(customCommand), session.player)
        // Success is reported at once, without waiting for the handler's work on the player.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> = withDelegate { delegate ->
        val root = delegate.getLibraryRoot(browser)
        // A delegate that offers no root for this browser makes the request fail as not supported.
        if (root == null) LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED) else LibraryResult.ofItem(root, params)
    }

    /**
     * page and pageSize aren't passed on, so the delegate's child list for parentId is returned as
     * a single list.
     */
    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = withDelegate { delegate ->
        LibraryResult.ofItemList(delegate.getChildren(parentId), params)
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> = coroutineScope.future {
        // Both a missing delegate and a null result count as zero matches.
        val items = delegate?.getItemsFromQuery(query).orEmpty()
        // The browser learns only the count here and then asks onGetSearchResult for the items.
        session.notifySearchResultChanged(browser, query, items.size, params)
        LibraryResult.ofVoid()
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = withDelegate { delegate ->
        LibraryResult.ofItemList(delegate.getItemsFromQuery(query), params)
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = coroutineScope.future {
        // Each item is resolved in turn, and the list keeps its order.
        mediaItems.map { resolveMediaItem(it) }.toMutableList()
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> = coroutineScope.future {
        val resolvedItems = mediaItems.map { resolveMediaItem(it) }

        // C.TIME_UNSET means the controller gave no position; a setMediaItem call that resets the
        // position, as PlayableMediaController.play makes, arrives this way.
        if (startPositionMs != C.TIME_UNSET) {
            return@future super.onSetMediaItems(
                mediaSession,
                controller,
                resolvedItems,
                startIndex,
                startPositionMs,
            ).await()
        }

        // INDEX_UNSET also arrives with a reset position; with one item set, it gives index 0, the
        // only item.
        val targetIndex = if (startIndex == C.INDEX_UNSET) 0 else startIndex
        // The stored progress covers only the item playback starts with, since Media3 applies the
        // start position to the item at the start index.
        val existingStartPosition = progressFetcher.getExistingProgress(resolvedItems[targetIndex])

        // The default implementation completes with the items, index and position as given, and
        // await unwraps its future inside the coroutine.
        super.onSetMediaItems(
            mediaSession,
            controller,
            resolvedItems,
            targetIndex,
            existingStartPosition,
        ).await()
    }

    /**
     * Without a delegate the library can't be browsed, so the request fails as not supported.
     */
    private fun <T : Any> withDelegate(
        block: suspend (AmaliaMediaSessionCallbackDelegate) -> LibraryResult<T>,
    ): ListenableFuture<LibraryResult<T>> = coroutineScope.future {
        // Copying the delegate into a local means the block gets exactly the delegate that was
        // checked, even if the registry changes meanwhile.
        val delegate = delegate ?: return@future LibraryResult.ofError<T>(SessionError.ERROR_NOT_SUPPORTED)
        block(delegate)
    }
}
